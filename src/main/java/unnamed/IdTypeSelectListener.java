package unnamed;

/**
 * The array is one [code, name] row from the ID-type picker (the bank's ID types, sent as id_type).
 * The code replaces the default "0".
 */
class IdTypeSelectListener
  implements OptionPickCallback
{
  final BankCardFragment owner;
  
  IdTypeSelectListener(BankCardFragment paramBankCardFragment)
  {
    this.owner = paramBankCardFragment;
  }
  
  @Override
  public void onSelected(String[] paramArrayOfString)
  {
    this.owner.idTypeCode = paramArrayOfString[0];
    this.owner.idTypeText.setText(paramArrayOfString[1]);
  }
}

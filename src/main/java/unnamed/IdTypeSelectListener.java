/*
 * Picker callback that stores the chosen row's code in BankCardFragment.idTypeCode and shows its
 * name in idTypeText; each row needs at least two entries.
 */
package unnamed;

/**
 * The array is one [code, name] row from the ID-type picker (the bank's ID types, sent as id_type).
 * The code replaces the default "0".
 */
class IdTypeSelectListener
  implements OptionPickCallback
{
  final BankCardFragment owner;
  
  IdTypeSelectListener(BankCardFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onSelected(String[] row)
  {
    this.owner.idTypeCode = row[0];
    this.owner.idTypeText.setText(row[1]);
  }
}

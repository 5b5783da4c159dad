/*
 * Runs after every edit of IdTailInputPage's tail field. It removes x and X from input shorter
 * than four characters, lowers X at four, and then sets the Next button's state. Example: typing
 * 1X leaves 1 with Next disabled, and typing 12X3 becomes 12x3 with Next enabled.
 */
package unnamed;

import android.text.Editable;

class IdTailWatcher extends TextWatcherAdapter {
    final IdTailInputPage page;

    IdTailWatcher(IdTailInputPage page) {
        this.page = page;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // x or X is dropped before the fourth character. At exactly four characters, an uppercase
        // X becomes x. Each setText calls this watcher again.
        if (s.toString().contains("x") && s.toString().length() < 4) {
            this.page.idTailInput.setText(s.toString().replaceAll("x", ""));
        }
        if (s.toString().contains("X") && s.toString().length() < 4) {
            this.page.idTailInput.setText(s.toString().replaceAll("X", ""));
        }
        if (s.toString().contains("X") && s.toString().length() == 4) {
            this.page.idTailInput.setText(s.toString().replace("X", "x"));
        }
        // Next is enabled only at exactly four characters, with spaces ignored.
        if (s.toString().replaceAll(" ", "").length() == 4) {
            this.page.nextButton.setEnabled(true);
        } else {
            this.page.nextButton.setEnabled(false);
        }
    }
}

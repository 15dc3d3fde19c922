package texto.app.editor.listener;

import android.view.View;

import com.fenrania.texto.activity.MainActivity;

/** The exit dialog's No: closes the dialog and stays in the editor. */
public class ExitNoListener implements View.OnClickListener {

    public ExitNoListener(MainActivity activity) {
        // The dialog it closes is MainActivity's static exitDialog.
    }

    @Override
    public void onClick(View v) {
        MainActivity.exitDialog.dismiss();
    }
}

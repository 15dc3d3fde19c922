package texto.app.editor.listener;

import android.view.View;

import com.fenrania.texto.activity.MainActivity;

/** The exit dialog's Yes: closes the dialog and the editor. */
public class ExitYesListener implements View.OnClickListener {
    public MainActivity activity;

    public ExitYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.exitDialog.dismiss();
        activity.finish();
    }
}

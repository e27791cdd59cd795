// Stand-in for the zbar camera scanner screen: there is no camera scanner here, so the screen shows
// its title (intent extra "title") and a line saying the scanner is not available. Built in code.
package zbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(18);
        title.setPadding(0, 24, 0, 24);
        TextView message = new TextView(this);
        message.setText("相机扫描在此不可用");
        root.addView(title);
        root.addView(message);
        setContentView(root);
    }
}

// Stand-in for AndroidX ComponentActivity / AppCompatActivity / FragmentActivity
package activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.k_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.s_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.u_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lifecycle state in f_3 (moved by the callbacks below), result registry in n, fragment host in
 * y, back presses through the dispatcher.
 */
public class CompatActivity extends Activity {
    public static final AtomicInteger m_3 = new AtomicInteger();
    public final u_2 f_3 = new u_2();
    public final k_2 n = new k_2(this);
    public final FragmentController y = new FragmentController(new s_2(this));
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        f_3.setCurrentState(m_2.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        f_3.setCurrentState(m_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        f_3.setCurrentState(m_2.RESUMED);
    }

    @Override
    protected void onPause() {
        f_3.setCurrentState(m_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        f_3.setCurrentState(m_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        f_3.setCurrentState(m_2.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!n.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets the framework action bar, unlike AppCompatActivity, which wraps the toolbar in its own
     * support action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}

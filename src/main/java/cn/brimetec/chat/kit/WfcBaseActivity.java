package cn.brimetec.chat.kit;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Base of the kit's screens: a toolbar with a back arrow above the layout of {@link #contentLayout()}, bound with
 * ButterKnife.
 */
public abstract class WfcBaseActivity extends AppCompatActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wfc_base_activity);
        getLayoutInflater().inflate(contentLayout(), (ViewGroup) findViewById(R.id.containerFrameLayout), true);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected abstract int contentLayout();

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

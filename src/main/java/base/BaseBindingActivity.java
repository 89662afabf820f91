package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * An activity whose content is a view binding: it shows the binding, then reads its data, then sets
 * up its views.
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends AppCompatActivity {

    public B binding;

    public abstract B createBinding();

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        initData();
        initView();
    }
}

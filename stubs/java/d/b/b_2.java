// ButterKnife's DebouncingOnClickListener under the obfuscated name the generated
// StartActivity_ViewBinding uses (a = doClick); hands on to the served ButterKnife.
package d.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {

    public abstract void a(View v);

    @Override
    public final void doClick(View v) {
        a(v);
    }
}

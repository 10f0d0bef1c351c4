/*
 * Binds the views that RegisterActivity declares with @BindView to the matching views in a layout,
 * and clears them again on unbind. The single-argument constructor uses the activity window's
 * decor view as the root and delegates to the two-argument one, which calls the parent binding
 * first.
 */
package com.talnezo.sdzxjy.mine.fragment.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Set on construction and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the root view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or has another view
    // type, so a layout change that drops one of these views breaks binding, not a later click.
    target.registerbackground = Utils.findRequiredViewAsType(source, R.id.registerbackground, "field 'registerbackground'", RelativeLayout.class);
    target.registerphone = Utils.findRequiredViewAsType(source, R.id.registerphone, "field 'registerphone'", EditText.class);
    target.registerpass = Utils.findRequiredViewAsType(source, R.id.registerpass, "field 'registerpass'", EditText.class);
    target.registersms = Utils.findRequiredViewAsType(source, R.id.registersms, "field 'registersms'", EditText.class);
    target.logincheckbox = Utils.findRequiredViewAsType(source, R.id.logincheckbox, "field 'logincheckbox'", CheckBox.class);
    target.loginrelative = Utils.findRequiredViewAsType(source, R.id.loginrelative, "field 'loginrelative'", RelativeLayout.class);
    target.loginphone = Utils.findRequiredViewAsType(source, R.id.loginphone, "field 'loginphone'", EditText.class);
    target.loginpass = Utils.findRequiredViewAsType(source, R.id.loginpass, "field 'loginpass'", EditText.class);
    target.rgsmsbtn = Utils.findRequiredViewAsType(source, R.id.rgsmsbtn, "field 'rgsmsbtn'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even if a later step throws.
    this.target = null;

    target.registerbackground = null;
    target.registerphone = null;
    target.registerpass = null;
    target.registersms = null;
    target.logincheckbox = null;
    target.loginrelative = null;
    target.loginphone = null;
    target.loginpass = null;
    target.rgsmsbtn = null;

    // The parent's fields are released after this class's own.
    super.unbind();
  }
}

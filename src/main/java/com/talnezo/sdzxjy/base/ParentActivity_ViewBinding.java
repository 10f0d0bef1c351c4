/*
 * Binds the seven header views of a ParentActivity to its fields and later clears them. The
 * one-argument constructor searches the window's decor view, while the two-argument one accepts
 * any root view and casts each result to the field's type. unbind may run once per binding: it
 * drops the target reference before nulling the fields, so a second call throws
 * IllegalStateException instead of clearing anything again.
 */
package com.talnezo.sdzxjy.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnezo.sdzxjy.R;

public class ParentActivity_ViewBinding implements Unbinder {
  private ParentActivity target;

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target) {
    // Searches the whole window, so the activity's content must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id missing under source, or a view of a different class, throws,
    // and the quoted field name is used in that error message.
    target.rv_linearLayout = Utils.findRequiredViewAsType(source, R.id.rv_header_linearLayout, "field 'rv_linearLayout'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_header_back, "field 'img_back'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_header_search, "field 'et_search'", EditText.class);
    target.tv_pageName = Utils.findRequiredViewAsType(source, R.id.tv_header_pageName, "field 'tv_pageName'", TextView.class);
    target.img_rightImg1 = Utils.findRequiredViewAsType(source, R.id.img_header_rightImg1, "field 'img_rightImg1'", ImageView.class);
    target.img_rightImg2 = Utils.findRequiredViewAsType(source, R.id.img_header_rightImg2, "field 'img_rightImg2'", ImageView.class);
    target.tv_rightName = Utils.findRequiredViewAsType(source, R.id.tv_header_rightName, "field 'tv_rightName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above catches any later call.
    this.target = null;

    target.rv_linearLayout = null;
    target.img_back = null;
    target.et_search = null;
    target.tv_pageName = null;
    target.img_rightImg1 = null;
    target.img_rightImg2 = null;
    target.tv_rightName = null;
  }
}

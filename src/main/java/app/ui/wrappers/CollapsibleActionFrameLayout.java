/*
 * Wraps a platform CollapsibleActionView in a FrameLayout that uses the view's context and adds
 * the view as a child; a view not implementing that interface makes the constructor's cast throw.
 */
package app.ui.wrappers;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

import actionview.CollapsibleView;

public final class CollapsibleActionFrameLayout extends FrameLayout implements CollapsibleView {
    public final CollapsibleActionView collapsibleActionView;

    public CollapsibleActionFrameLayout( final View view ) {
        super( view.getContext() );
        collapsibleActionView = (CollapsibleActionView)view;
        addView( view );
    }
}

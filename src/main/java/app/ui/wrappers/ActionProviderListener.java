/*
 * Responds to an action provider's visibility change by marking the owning menu's visible-item
 * list stale and calling onItemsChanged(true). It does nothing until visibilityCallback is set,
 * and that callback's delegate must be a MenuItemModel or the cast throws.
 */
package app.ui.wrappers;

import android.view.ActionProvider;

public final class ActionProviderListener implements ActionProvider.VisibilityListener {
    public       DelegatingCallback    visibilityCallback;
    public final WrappedMenuItem       callbackOwner;
    public final ActionProvider        actionProvider;

    public ActionProviderListener( final WrappedMenuItem callbackOwner, final ActionProvider actionProvider ) {
        this.callbackOwner = callbackOwner;
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged( final boolean isVisible ) {
        final DelegatingCallback callback = this.visibilityCallback;
        if ( callback != null ) {
            final MenuModel menu = ( (MenuItemModel) callback.delegate ).menu;
            menu.visibleItemsStale = true;
            menu.onItemsChanged( true );
        }
    }
}

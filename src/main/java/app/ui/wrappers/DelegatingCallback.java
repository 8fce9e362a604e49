/*
 * One class serves as a menu callback, insets listener, swipe-dismiss command, future listener and
 * Cap'n Proto message arena. Each method casts delegate to the type its role needs, so calling a
 * method that doesn't match the delegate throws ClassCastException. In the two menu methods, kind
 * 1 treats the delegate as an ActionMenuView and any other kind treats it as a Toolbar. For
 * messages, allocateRoot fixes the root pointer at word 0 of the first segment, the decode methods
 * build a value on that pointer, and buffers exposes the bytes written so far. The camera
 * constructors and fromCharacteristics choose compat wrappers by API level.
 */
package app.ui.wrappers;

import logging.LogHelper;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManagerMenuProvider;

import com.google.android.gms.internal.firebase_auth_api.G8;
import com.google.android.material.behavior.SwipeDismissBehavior;

import actionbar.MenuStateCallback;
import actionbar.ToolbarActionController;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import menus.ActionMenuItemListener;
import menus.OverflowPresenter;
import menus.ToolbarItemListener;

import viewsupport.InsetsListener;
import viewsupport.MenuItemProvider;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsState;

import accessibility.ViewCommand;
import camera.CharacteristicsWrapper;
import camera.DeviceCompat;
import camera.HandlerExecutor;
import camera.LegacyDeviceCompat;
import camera.SessionCompat;
import capture.SessionController;
import capture.SessionStates;
import checks.Checks;
import dynamicrange.DefaultRanges;
import dynamicrange.ProfileRanges;
import futures.FutureListener;
import message.MessageSource;
import sheet.SheetHost;
import sheet.SheetInsetsCallback;
import toolbarmenu.ToolbarMenuClickListener;
import windowmenu.WindowMenuItemListener;
import org.capnproto.BuilderArena;
import org.capnproto.BuilderArena.AllocateResult;
import org.capnproto.DefaultAllocator;
import org.capnproto.SegmentBuilder;
import org.capnproto.StructFactory;

/**
 * One object that plays several callback and state roles; {@link #kind} selects the role and
 * {@link #delegate} holds the object that role works on.
 */
public final class DelegatingCallback
	implements
		MenuCallback,
		ViewCommand,
		InsetsListener,
		MessageSource,
		FutureListener {
	/** Selects which role this instance plays. */
	public final int kind;
	/** The wrapped object or state for the selected role. */
	public Object delegate;

	/**
	 * Creates an instance of the given kind; every kind except 11 starts with an empty segment arena.
	 */
	public DelegatingCallback( final int kind ) {
		this.kind = kind;
		switch ( kind ) {
			case 11:
				return;
			default:
				// The first segment's byte size is the suggested word count times eight, because
				// Cap'n Proto words are eight bytes.
				this.delegate = new BuilderArena( new DefaultAllocator(), ByteBuffer.allocate( BuilderArena.SUGGESTED_FIRST_SEGMENT_WORDS * 8 ) );
				return;
		}
	}

	public DelegatingCallback(
		final Object delegate,
		final int kind ) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public WindowInsetsState onApplyWindowInsets( final View view, final WindowInsetsState windowInsets ) {
		// Drops the callback from the previous insets pass first; otherwise each pass would leave
		// another stale callback on the behaviour's list.
		final SheetInsetsCallback previousCallback = ( (SheetHost) delegate ).insetsCallback;
		if ( previousCallback != null ) {
			( (SheetHost) delegate ).behavior.callbacks.remove( previousCallback );
		}
		final SheetInsetsCallback newCallback = new SheetInsetsCallback( ( (SheetHost) delegate ).container, windowInsets );
		( (SheetHost) delegate ).insetsCallback = newCallback;
		final ArrayList callbacks = ( (SheetHost) delegate ).behavior.callbacks;
		if ( !callbacks.contains( newCallback ) ) {
			callbacks.add( newCallback );
		}
		// The insets are returned unchanged; this listener only records them in the new callback.
		return windowInsets;
	}

	/**
	 * Returns a kind-15 instance wrapping ProfileRanges only on API 33+ when the camera reports
	 * dynamic range profiles; otherwise it returns the shared DefaultRanges.standard.
	 */
	public static DelegatingCallback fromCharacteristics( final CharacteristicsWrapper characteristics ) {
		final int sdkInt = Build.VERSION.SDK_INT;
		DelegatingCallback ranges = null;
		if ( sdkInt >= Build.VERSION_CODES.TIRAMISU ) {
			final DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) characteristics.get( CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES );
			if ( dynamicRangeProfiles != null ) {
				Checks.checkState( "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdkInt >= Build.VERSION_CODES.TIRAMISU );
				ranges = new DelegatingCallback( new ProfileRanges( dynamicRangeProfiles ), 15 );
			}
		}
		return ranges == null ? DefaultRanges.standard : ranges;
	}

	/**
	 * Always returns at least one name; "none" is the result for null capabilities or when
	 * the internet capability is absent.
	 */
	public static ArrayList transportNames( final NetworkCapabilities networkCapabilities ) {
		// For example, capabilities with the internet capability and both Wi-Fi and VPN transports
		// give ["wifi", "vpn"] in that order.
		final ArrayList<String> sa = new ArrayList<>();
		if ( networkCapabilities != null && networkCapabilities.hasCapability( NetworkCapabilities.NET_CAPABILITY_INTERNET ) ) {
			if ( networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_WIFI ) || networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_WIFI_AWARE ) ) {
				sa.add( "wifi" );
			}
			if ( networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_ETHERNET ) ) {
				sa.add( "ethernet" );
			}
			if ( networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_VPN ) ) {
				sa.add( "vpn" );
			}
			if ( networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_CELLULAR ) ) {
				sa.add( "mobile" );
			}
			if ( networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_BLUETOOTH ) ) {
				sa.add( "bluetooth" );
			}
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && networkCapabilities.hasTransport( NetworkCapabilities.TRANSPORT_SATELLITE ) ) {
				sa.add( "satellite" );
			}
			// "other" covers a network that has the internet capability but none of the transports listed
			// above.
			if ( sa.isEmpty() && networkCapabilities.hasCapability( NetworkCapabilities.NET_CAPABILITY_INTERNET ) ) {
				sa.add( "other" );
			}
			if ( sa.isEmpty() ) {
				sa.add( "none" );
			}
			return sa;
		}
		sa.add( "none" );
		return sa;
	}

	/**
	 * Reads the value through fromPointerBuilder at the root pointer, so repeated calls see the
	 * same root because allocateRoot reuses word 0.
	 */
	public Object decodeWith( final StructFactory reader ) {
		final AllocateResult allocateRoot = allocateRoot();
		return reader.fromPointerBuilder( allocateRoot.segment, allocateRoot.offset );
	}

	public ByteBuffer[] buffers() {
		final BuilderArena arena = (BuilderArena) this.delegate;
		final ByteBuffer[] array = new ByteBuffer[ arena.segments.size() ];
		for ( int index = 0; index < arena.segments.size(); ++index ) {
			final SegmentBuilder valueParent = arena.segments.get( index );
			( (Buffer) valueParent.buffer ).rewind();
			final ByteBuffer slice = valueParent.buffer.slice();
			// the used size is counted in eight-byte words
			( (Buffer) slice ).limit( valueParent.currentSize() * 8 );
			// Cap'n Proto segments are little-endian, and slice() does not carry the source
			// buffer's byte order over.
			slice.order( ByteOrder.LITTLE_ENDIAN );
			array[ index ] = slice;
		}
		return array;
	}

	public Object decodeAtRoot( final StructFactory reader ) {
		final AllocateResult allocateRoot = allocateRoot();
		// Unlike decodeWith, this uses initFromPointerBuilder with 0, which sets up a fresh value
		// at the root pointer instead of reading the existing one.
		return reader.initFromPointerBuilder( allocateRoot.segment, allocateRoot.offset, 0 );
	}

	@Override
	public boolean onMenuItemSelected( final MenuModel menu, final MenuItem menuItem ) {
		switch ( kind ) {
			case 1: {
				// Kind 1: the item goes first to the toolbar's p0 check, then to the window
				// callback reached through r0; false is returned when no listener is set or
				// neither consumes it.
				final ActionMenuItemListener clickListener = ( (ActionMenuView) delegate ).j0;
				boolean handled = false;
				if ( clickListener != null ) {
					final Toolbar toolbar = (Toolbar) ( (ToolbarMenuClickListener) clickListener ).toolbar;
					final boolean consumed;
					if ( toolbar.p0.a( menuItem ) ) {
						consumed = true;
					}
					else {
						final ToolbarItemListener itemListener = toolbar.r0;
						consumed = itemListener != null
							? ( (ToolbarActionController) ( (WindowMenuItemListener) itemListener ).controller ).callbackWrapper.wrapped.onMenuItemSelected( 0, menuItem )
							: false;
					}
					if ( consumed ) {
						handled = true;
					}
				}
				return handled;
			}
			// Any other kind never reports the selection as handled.
			default: {
				final MenuStateCallback callback = ( (Toolbar) delegate ).x0;
				return false;
			}
		}
	}

	public AllocateResult allocateRoot() {
		// The root pointer always lives in word 0 of segment 0; when that segment already has
		// data, word 0 is assumed to be the root, and no allocation is made.
		final SegmentBuilder valueParent = ( (BuilderArena) this.delegate ).segments.get( 0 );
		if ( valueParent.currentSize() == 0 ) {
			// Allocating one word in an empty segment must yield offset 0; -1 means the segment
			// had no room, and either failure throws an Error.
			final int offset = valueParent.allocate( 1 );
			if ( offset == -1 ) {
				throw new Error( "could not allocate root pointer" );
			}
			if ( offset != 0 ) {
				throw new Error( "First allocated word of new segment was not at offset 0" );
			}
			return new AllocateResult( valueParent, offset );
		}
		else {
			return new AllocateResult( valueParent, 0 );
		}
	}

	@Override
	public void onFailure( final Throwable t ) {
		// The controller's lock is held so the state read and the close cannot interleave with
		// other updates to that controller.
		synchronized ( ( (SessionController) this.delegate ).lock ) {
			( (SessionController) this.delegate ).opener.stop();
			final int k = SessionStates.ordinalOf( ( (SessionController) this.delegate ).state );
			// The opener is stopped for every failure, but logging and closing happen only when
			// the state's ordinal is 3, 5 or 6.
			if ( k != 3 && k != 5 && k != 6 ) {
				return;
			}
			// A cancelled open is left silent and does not close the session; any other failure is
			// logged with the state name and then closes the session.
			if ( !( t instanceof CancellationException ) ) {
				LogHelper.error( "CaptureSession", "Opening session with fail ".concat( SessionStates.nameOf( ( (SessionController) this.delegate ).state ) ), t );
				( (SessionController) this.delegate ).finishClose();
			}
		}
	}

	public void onSuccess( final Object o ) {
		final Void result = (Void) o;
	}

	@Override
	public void onPrepareMenu( final MenuModel menu ) {
		switch ( kind ) {
			case 1: {
				// Kind 1 only forwards to the menu view's callback when one is set.
				final MenuCallback callback = ( (ActionMenuView) delegate ).e0;
				if ( callback != null ) {
					callback.onPrepareMenu( menu );
				}
				break;
			}
			default: {
				final Toolbar toolbar = (Toolbar) delegate;
				final OverflowPresenter presenter = toolbar.a_3.c0;
				// providers only prepare the menu while the overflow menu is not showing
				if ( presenter == null || !presenter.isOverflowShowing() ) {
					for ( final MenuItemProvider provider : toolbar.p0.b ) {
						( (FragmentManagerMenuProvider) provider ).fragmentManager.dispatchPrepareOptionsMenu( menu );
					}
				}
				// The x0 callback is notified on every prepare, even when the overflow menu is
				// showing and providers were skipped.
				final MenuStateCallback modeCallback = toolbar.x0;
				if ( modeCallback != null ) {
					modeCallback.onMenuModeChange( menu );
				}
				break;
			}
		}
	}

	@Override
	public boolean dismissView( final View view ) {
		// Nothing moves unless the behaviour's s check accepts the view; then false is returned.
		if ( ( (SwipeDismissBehavior) this.delegate ).s( view ) ) {
			final WeakHashMap weakHashMap = ViewSupport.viewMap;
			final boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
			final int direction = ( (SwipeDismissBehavior) this.delegate ).c;
			// The view is pushed one full width left or right and made transparent. For a
			// 200-pixel-wide RTL view with c equal to 0, it is offset by -200.
			if ( ( direction == 0 && rtl ) || ( direction == 1 && !rtl ) ) {
				view.offsetLeftAndRight( -view.getWidth() );
			}
			else {
				view.offsetLeftAndRight( view.getWidth() );
			}
			view.setAlpha( 0.0f );
			return true;
		}
		return false;
	}

	/**
	 * Kind 12: from API 28 the session wrapper takes no executor, and below that the handler is
	 * wrapped in a HandlerExecutor.
	 */
	public DelegatingCallback( final CameraCaptureSession session, final Handler handler ) {
		this.kind = 12;
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ) {
			this.delegate = new SessionCompat( session, null );
		}
		else {
			this.delegate = new G8( session, new HandlerExecutor( handler ) );
		}
	}

	public DelegatingCallback( final CameraDevice device, final Handler handler ) {
		this.kind = 13;
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ) {
			// Kind 13 follows the same API split; only the API 28+ path rejects a null device
			// here, with a NullPointerException.
			this.delegate = new DeviceCompat( Objects.requireNonNull( device ), null );
		}
		else {
			this.delegate = new LegacyDeviceCompat( device, new HandlerExecutor( handler ) );
		}
	}
}

/*
 * Four untyped public slots (primary, secondary, tertiary, extra) take a different meaning
 * depending on which constructor built the instance and which methods are then called on it. One
 * set of methods is a weak-reference resource cache. Others validate settings and build keys or
 * parameters, keep four serialization registries, adapt compat action-mode callbacks to a platform
 * ActionMode.Callback, cache permission checks, react to task completion, parse a stored user from
 * JSON, and encrypt values into SharedPreferences. Each method casts the slots to the types it
 * expects, so calling a method meant for another role fails with a ClassCastException or
 * NullPointerException.
 */
package app.support;

import app.appcore.AppInstance;
import guard.ArgChecks;

import values.ArrayFixedList;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LocaleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.E_2;
import com.google.android.gms.internal.firebase_auth_api.F4_2;
import com.google.android.gms.internal.firebase_auth_api.F_2;
import com.google.android.gms.internal.firebase_auth_api.G8;
import com.google.android.gms.internal.firebase_auth_api.J8_2;
import com.google.android.gms.internal.firebase_auth_api.K8;
import com.google.android.gms.internal.firebase_auth_api.L_2;
import com.google.android.gms.internal.firebase_auth_api.M4_2;
import com.google.android.gms.internal.firebase_auth_api.N0_2;
import com.google.android.gms.internal.firebase_auth_api.P3_2;
import com.google.android.gms.internal.firebase_auth_api.Q3_2;
import com.google.android.gms.internal.firebase_auth_api.R3_2;
import com.google.android.gms.internal.firebase_auth_api.S3;
import com.google.android.gms.internal.firebase_auth_api.T3_2;
import com.google.android.gms.internal.firebase_auth_api.V1_2;
import com.google.android.gms.internal.firebase_auth_api.a2;
import com.google.android.gms.internal.firebase_auth_api.b0_2;
import com.google.android.gms.internal.firebase_auth_api.c2_2;
import com.google.android.gms.internal.firebase_auth_api.p0_2;
import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.google.android.gms.internal.firebase_auth_api.q2;
import com.google.android.gms.internal.firebase_auth_api.u2_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import authmodel.PasskeyInfo;

import authuser.UserInfoEntry;

/**
 * One class serves several callback interfaces at once, and each callback reads its collaborators
 * from the four shared slots instead of from typed fields.
 */
public final class ConfigHolder implements L_2, actionmode.CompatActionModeCallback, OnCompleteListener {
    /**
     * Shared instance created lazily by getInstance with mode 0, which falls through to the
     * default branch of the int constructor.
     */
    public static ConfigHolder instance;
    /**
     * The slots are Object so that each role can store its own types here; the constructor and the
     * methods used together must agree on what each slot holds.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;

    /**
     * Stores the four arguments unchanged and without checks; the builder methods read them back
     * by casting, so their types must match what the later build call expects.
     */
    public ConfigHolder(Integer primaryValue, Object secondaryValue, Object tertiaryValue, Object extraValue) {
        primary = primaryValue;
        secondary = secondaryValue;
        tertiary = tertiaryValue;
        extra = extraValue;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; later calls return
     * the same object.
     */
    public static synchronized ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder(0);
        }
        return instance;
    }

    /**
     * The new entry is tied to the ReferenceQueue in tertiary and replaces any entry for the same
     * key in the map in secondary. The replaced entry drops its resource and is cleared, so it no
     * longer keeps the old resource reachable. This needs an instance built with mode 1.
     */
    public synchronized void putReference(cache.CacheKey key, cache.CachedResource ref) {
        cache.ResourceRef entry = new cache.ResourceRef(key, ref, (ReferenceQueue) tertiary);
        cache.ResourceRef existing = (cache.ResourceRef) ((HashMap) secondary).put(key, entry);
        if (existing != null) {
            existing.resource = null;
            existing.clear();
        }
    }

    /**
     * Checks run in a fixed order, and each failure throws a GeneralSecurityException: parameters
     * in primary, AES key bytes in secondary, HMAC key bytes in tertiary, then whether an ID in
     * extra matches the variant.
     */
    public aeadkeys.AesCtrHmacKey build2() throws GeneralSecurityException {
        aeadkeys.AesCtrHmacParams params = (aeadkeys.AesCtrHmacParams) primary;
        if (params == null) {
            throw new GeneralSecurityException("Cannot build without parameters");
        }
        keymaterial.SecretKeyBytes aesKey = (keymaterial.SecretKeyBytes) secondary;
        if (aesKey != null) {
            keymaterial.SecretKeyBytes hmacKey = (keymaterial.SecretKeyBytes) tertiary;
            if (hmacKey != null) {
                // The byte length of each key must equal the size set in the parameters, for
                // example a 32-byte AES key against aesKeySize 16 throws.
                int length = ((bytes.ImmutableBytes) aesKey.bytes).data.length;
                if (params.aesKeySize != length) {
                    throw new GeneralSecurityException("AES key size mismatch");
                }
                int length1 = ((bytes.ImmutableBytes) hmacKey.bytes).data.length;
                if (params.hmacKeySize != length1) {
                    throw new GeneralSecurityException("HMAC key size mismatch");
                }
                com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant noPrefix = com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.NO_PREFIX;
                com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant variant = params.variant;
                // NO_PREFIX forbids an ID and every other variant requires one, so the two checks
                // together reject both mismatches.
                if (variant != noPrefix && (Integer) extra == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (variant == noPrefix && (Integer) extra != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                bytes.ImmutableBytes outputPrefix;
                if (variant == noPrefix) {
                    // NO_PREFIX keys add no output prefix, so an empty byte array is used.
                    outputPrefix = bytes.ImmutableBytes.copyOf(new byte[0]);
                } else if (variant == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.CRUNCHY) {
                    // The CRUNCHY prefix is 5 bytes: a 0 byte, then the ID as a big-endian int
                    // (ByteBuffer's default order). For example, ID 258 gives 00 00 00 01 02.
                    outputPrefix = bytes.ImmutableBytes.copyOf(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) extra).intValue()).array());
                } else {
                    if (variant != com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.TINK) {
                        throw new IllegalStateException("Unknown AesCtrHmacAeadParameters.Variant: " + ((aeadkeys.AesCtrHmacParams) primary).variant);
                    }
                    // The TINK prefix has the same layout but starts with byte 1, so ID 258 gives
                    // 01 00 00 01 02.
                    outputPrefix = bytes.ImmutableBytes.copyOf(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) extra).intValue()).array());
                }
                return new aeadkeys.AesCtrHmacKey(params, aesKey, hmacKey, outputPrefix, (Integer) extra);
            }
        }
        // Reached when either key is null, so a missing AES key and a missing HMAC key produce the
        // same error.
        throw new GeneralSecurityException("Cannot build without key material");
    }

    @Override
    public boolean onPrepareActionMode(actionmode.CompatActionMode mode, app.ui.wrappers.MenuModel menuModel) {
        // Wrapping first means the callback in primary always receives the same wrapper object for
        // a given compat mode.
        actionmode.ActionModeWrapper actionMode = getActionMode(mode);
        // Menu wrappers are cached per MenuModel in extra, so repeated prepare calls and create
        // calls for one menu share a single wrapper instead of building a new one each time.
        androidx.collection.SimpleArrayMap menuCache = (androidx.collection.SimpleArrayMap) extra;
        Menu menu = (Menu) menuCache.get(menuModel);
        if (menu == null) {
            menu = new menus.MenuWrapper((Context) secondary, menuModel);
            menuCache.put(menuModel, menu);
        }
        return ((ActionMode.Callback) primary).onPrepareActionMode(actionMode, menu);
    }

    /**
     * Returns null when primary holds no text. Otherwise it layers spans onto the text: per-range
     * attributes from the list in secondary, then a URL from extra and a locale from tertiary,
     * each covering the whole string.
     */
    public SpannableString buildSpannedText() {
        if ((String) primary == null) {
            return null;
        }
        SpannableString spannedString = new SpannableString((String) primary);
        ArrayList attributes = (ArrayList) secondary;
        if (attributes != null) {
            for (io.flutter.view.l_2 span : (ArrayList<io.flutter.view.l_2>) attributes) {
                // Ordinal 0 marks a verbatim TTS range and ordinal 1 a locale range; any other
                // ordinal is skipped. Each range uses the attribute's a field as start and b as
                // end.
                int type = enums.EnumHelper.ordinal(span.c);
                if (type != 0) {
                    if (type != 1) {
                        continue;
                    }
                    Locale locale = Locale.forLanguageTag(((io.flutter.view.j_2) span).d);
                    spannedString.setSpan(new LocaleSpan(locale), span.a, span.b, 0);
                    continue;
                }
                // A verbatim TtsSpan makes text-to-speech read the range as written rather than
                // interpret it.
                spannedString.setSpan(new TtsSpan.Builder<>("android.type.verbatim").build(), span.a, span.b, 0);
            }
        }
        String url = (String) extra;
        // A null or empty URL adds no link; otherwise the URLSpan covers index 0 to the text
        // length, so a 5-character label becomes one link over 0..5.
        if (url != null && !url.isEmpty()) {
            spannedString.setSpan(new URLSpan((String) extra), 0, ((String) primary).length(), 0);
        }
        String localeTag = (String) tertiary;
        // The whole-string LocaleSpan is added after the per-range spans, so both can apply to the
        // same characters.
        if (localeTag != null && !localeTag.isEmpty()) {
            Locale locale = Locale.forLanguageTag((String) tertiary);
            spannedString.setSpan(new LocaleSpan(locale), 0, ((String) primary).length(), 0);
        }
        return spannedString;
    }

    @Override
    public void onDestroyActionMode(actionmode.CompatActionMode mode) {
        // Goes through getActionMode so the platform callback receives the same wrapper it saw in
        // create and prepare.
        actionmode.ActionModeWrapper actionMode = getActionMode(mode);
        ((ActionMode.Callback) primary).onDestroyActionMode(actionMode);
    }

    /**
     * All four settings must be present before any range check runs. The key must be at least 16
     * bytes, and the tag must be at least 10 bytes and at most the hash's output length: 20 for
     * SHA1, 28 for SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512.
     */
    public mac.HmacParams buildParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) primary;
        if (keySize == null) {
            throw new GeneralSecurityException("key size is not set");
        }
        if ((Integer) secondary == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        if ((mac.HmacEnum) tertiary == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if ((mac.HmacEnum) extra == null) {
            throw new GeneralSecurityException("variant is not set");
        }
        // Key size is checked before tag size, so a 12-byte key with a 5-byte tag reports the key
        // error.
        if (keySize.intValue() < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes",
                    (Integer) primary));
        }
        Integer tagSize = (Integer) secondary;
        int i = tagSize;
        mac.HmacEnum hashType = (mac.HmacEnum) tertiary;
        if (i < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                    tagSize));
        }
        // Example: SHA256 with a 33-byte tag throws here, while a 32-byte tag passes.
        if (hashType == mac.HmacEnum.SHA1) {
            if (i > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                        tagSize));
            }
        } else if (hashType == mac.HmacEnum.SHA224) {
            if (i > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                        tagSize));
            }
        } else if (hashType == mac.HmacEnum.SHA256) {
            if (i > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                        tagSize));
            }
        } else if (hashType == mac.HmacEnum.SHA384) {
            if (i > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                        tagSize));
            }
        } else {
            // Any hash value not matched above is rejected before its tag length is considered.
            if (hashType != mac.HmacEnum.SHA512) {
                throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
            }
            if (i > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                        tagSize));
            }
        }
        // The HmacParams constructor receives extra before tertiary, so the variant comes before
        // the hash type in its argument list.
        return new mac.HmacParams((Integer) primary, (Integer) secondary, (mac.HmacEnum) extra, (mac.HmacEnum) tertiary);
    }

    /**
     * Handles an entry taken off the reference queue. The map entry is always removed. The
     * listener is told only when the entry is cacheable and still holds its resource.
     */
    public void cleanupEntry(cache.ResourceRef entry) {
        cache.ResourceData resource;
        // The labeled block lets the code leave the synchronized section with the resource in
        // hand, so the listener in extra runs after this object's monitor is released rather than
        // while it is held.
        release: {
            synchronized (this) {
                ((HashMap) secondary).remove(entry.key);
                if (entry.cacheable) {
                    resource = entry.resource;
                    if (resource != null) {
                        break release;
                    }
                }
                // Reached when the entry is not cacheable or its resource was already detached,
                // for example by putReference replacing it, so no release notice is sent.
                return;
            }
        }
        cache.CachedResource released = new cache.CachedResource(resource, true, false, entry.key, (cache.ResourceListener) extra);
        ((cache.ResourceListener) extra).onResourceReleased(entry.key, released);
    }

    @Override
    public boolean onActionItemClicked(actionmode.CompatActionMode mode, MenuItem item) {
        // Unlike menus, a new item wrapper is built on every click, using the Context in
        // secondary.
        actionmode.ActionModeWrapper actionMode = getActionMode(mode);
        menus.MenuItemWrapper itemWrapper = new menus.MenuItemWrapper((Context) secondary, (androidx.core.internal.view.SupportMenuItem) item);
        return ((ActionMode.Callback) primary).onActionItemClicked(actionMode, itemWrapper);
    }

    @Override
    public boolean onCreateActionMode(actionmode.CompatActionMode mode, app.ui.wrappers.MenuModel menuModel) {
        // Shares the menu cache in extra with onPrepareActionMode, so the wrapper created here is
        // reused when the same MenuModel is prepared.
        actionmode.ActionModeWrapper actionMode = getActionMode(mode);
        androidx.collection.SimpleArrayMap menuCache = (androidx.collection.SimpleArrayMap) extra;
        Menu menu = (Menu) menuCache.get(menuModel);
        if (menu == null) {
            menu = new menus.MenuWrapper((Context) secondary, menuModel);
            menuCache.put(menuModel, menu);
        }
        return ((ActionMode.Callback) primary).onCreateActionMode(actionMode, menu);
    }

    /**
     * Looks up the wrapper by identity (==) in the list in tertiary, skipping null slots. On a
     * miss it creates and appends one, so each compat mode maps to a single wrapper for all later
     * callbacks.
     */
    public actionmode.ActionModeWrapper getActionMode(actionmode.CompatActionMode mode) {
        ArrayList wrappers = (ArrayList) tertiary;
        int size = wrappers.size();
        for (int i = 0; i < size; i++) {
            actionmode.ActionModeWrapper wrapper = (actionmode.ActionModeWrapper) wrappers.get(i);
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        actionmode.ActionModeWrapper wrapper = new actionmode.ActionModeWrapper((Context) secondary, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    public boolean hasNetworkStatePermission(Context context) {
        // A null slot means the permission has not been checked yet. The result is computed once
        // from the calling or own process permission and then reused, so the Context is only
        // consulted on the first call.
        if ((Boolean) tertiary == null) {
            tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        }
        // The debug message is logged on every call while the permission is missing, and only if
        // the FirebaseMessaging tag is loggable at DEBUG.
        if (!(Boolean) tertiary && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging",
                    "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) tertiary;
    }

    public boolean hasWakeLockPermission(Context context) {
        // Same caching pattern as the network-state check, but the result is kept in secondary, so
        // an instance used for both checks must start with both slots null.
        if ((Boolean) secondary == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        if (!(Boolean) secondary && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging",
                    "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) secondary;
    }

    /**
     * Parsers are keyed by the format class plus the parser's object identifier and kept in the
     * map in secondary. Registering the same key again is a no-op only if the two entries are
     * equal in both directions; otherwise it throws and the first registration stays.
     */
    public void registerParser(serialization.KeyParserEntry parser) throws GeneralSecurityException {
        Class<serialization.KeySerializationFormat> formatClass = serialization.KeySerializationFormat.class;
        bytes.ImmutableBytes identifier = parser.objectIdentifier;
        serialization.ParserLookupKey lookupKey = new serialization.ParserLookupKey(formatClass, identifier);
        HashMap parsers = (HashMap) secondary;
        if (parsers.containsKey(lookupKey)) {
            serialization.KeyParserEntry existing = (serialization.KeyParserEntry) parsers.get(lookupKey);
            if (!existing.equals(parser) || !parser.equals(existing)) {
                String message = "Attempt to register non-equal parser for already existing object of type: " + lookupKey;
                throw new GeneralSecurityException(message);
            }
            return;
        }
        parsers.put(lookupKey, parser);
    }

    @Override
    public void o(E_2 request) {
        p0_2 tokenState = (p0_2) request;
        // Builds a b0_2 from the constant 2, the b field of the incoming value, and the strings in
        // primary and secondary.
        b0_2 withdrawRequest = new b0_2(2, tokenState.b, (String) primary, (String) secondary);
        F_2 api = (F_2) ((p1_2) extra).b;
        authsupport.WithdrawMfaCallback callback = new authsupport.WithdrawMfaCallback(this, (com.google.android.gms.internal.firebase_auth_api.x_2) tertiary);
        endpoints.EndpointBuilder endpointBuilder = api.b;
        // The endpoint URL is built from the mfaEnrollment:withdraw path and api.f. It is handed
        // to c2_2.t along with the request, a callback that holds this instance and the tertiary
        // value, and the endpoint settings.
        c2_2.t(endpointBuilder.buildUrl("/accounts/mfaEnrollment:withdraw", api.f), withdrawRequest, callback, new N0_2(), endpointBuilder.settings);
    }

    @Override
    public void onComplete(Task task) {
        // The TaskCompletionSource in secondary is completed here only when the task succeeded and
        // returned a non-empty integrity token. A failed task, a null result and an empty token
        // all go to the fallback below.
        boolean successful = task.isSuccessful();
        TaskCompletionSource source = (TaskCompletionSource) secondary;
        if (successful && task.getResult() != null
                && !TextUtils.isEmpty(((IntegrityTokenResponse) task.getResult()).token())) {
            String token = ((IntegrityTokenResponse) task.getResult()).token();
            source.setResult(new authuser.VerificationTokenResult(null, token, null));
            return;
        }
        // The exception message is replaced by an empty string when the task carries no exception,
        // for example a successful task with an empty token.
        logging.LogHelper.logError("Play Integrity Token fetch failed, falling back to Recaptcha",
                task.getException() == null ? "" : task.getException().getMessage(), "b");
        ((authuser.RecaptchaFlow) primary).start((FirebaseAuth) tertiary, (Activity) extra, source);
    }

    /**
     * Serializers are keyed by the key class plus the format class and stored in primary. As with
     * parsers, an equal duplicate is ignored and an unequal one throws.
     */
    public void registerSerializer(serialization.KeySerializerEntry serializer) throws GeneralSecurityException {
        serialization.SerializerLookupKey lookupKey = new serialization.SerializerLookupKey(serializer.keyClass, serialization.KeySerializationFormat.class);
        HashMap serializers = (HashMap) primary;
        if (serializers.containsKey(lookupKey)) {
            serialization.KeySerializerEntry existing = (serialization.KeySerializerEntry) serializers.get(lookupKey);
            if (!existing.equals(serializer) || !serializer.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: "
                        + lookupKey);
            }
            return;
        }
        serializers.put(lookupKey, serializer);
    }

    /**
     * Same duplicate rule as registerParser, but for parameter parsers, which are kept in the map
     * in extra.
     */
    public void registerOtherParser(serialization.ParamsParserEntry parser) throws GeneralSecurityException {
        Class<serialization.ParamsSerializationFormat> formatClass = serialization.ParamsSerializationFormat.class;
        bytes.ImmutableBytes identifier = parser.objectIdentifier;
        serialization.ParserLookupKey lookupKey = new serialization.ParserLookupKey(formatClass, identifier);
        HashMap parsers = (HashMap) extra;
        if (parsers.containsKey(lookupKey)) {
            serialization.ParamsParserEntry existing = (serialization.ParamsParserEntry) parsers.get(lookupKey);
            if (!existing.equals(parser) || !parser.equals(existing)) {
                String message = "Attempt to register non-equal parser for already existing object of type: " + lookupKey;
                throw new GeneralSecurityException(message);
            }
            return;
        }
        parsers.put(lookupKey, parser);
    }

    /**
     * Parameter serializers are keyed by the parameters class and kept in tertiary, matching the
     * slot order set by the table-copying constructor.
     */
    public void registerOtherSerializer(serialization.ParamsSerializerEntry serializer) throws GeneralSecurityException {
        serialization.SerializerLookupKey lookupKey = new serialization.SerializerLookupKey(serializer.parametersClass, serialization.ParamsSerializationFormat.class);
        HashMap serializers = (HashMap) tertiary;
        if (serializers.containsKey(lookupKey)) {
            serialization.ParamsSerializerEntry existing = (serialization.ParamsSerializerEntry) serializers.get(lookupKey);
            if (!existing.equals(serializer) || !serializer.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: "
                        + lookupKey);
            }
            return;
        }
        serializers.put(lookupKey, serializer);
    }

    /**
     * Follows the same order of checks as build2: parameters, then both keys and their lengths,
     * then the ID. Here params.a() being true requires an ID in extra and being false forbids one.
     */
    public q2 buildKey() throws GeneralSecurityException {
        u2_2 params = (u2_2) primary;
        if (params == null) {
            throw new GeneralSecurityException("Cannot build without parameters");
        }
        p1_2 aesKey = (p1_2) secondary;
        if (aesKey != null) {
            p1_2 hmacKey = (p1_2) tertiary;
            if (hmacKey != null) {
                int length = ((J8_2) aesKey.b).a.length;
                if (params.a != length) {
                    throw new GeneralSecurityException("AES key size mismatch");
                }
                int length1 = ((J8_2) hmacKey.b).a.length;
                if (params.b != length1) {
                    throw new GeneralSecurityException("HMAC key size mismatch");
                }
                if (params.a() && (Integer) extra == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((u2_2) primary).a() && (Integer) extra != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                a2 variant = ((u2_2) primary).e;
                J8_2 outputPrefix;
                // Three variant values each select a different output prefix, and the ID is passed
                // along for two of them. Any other value throws IllegalStateException.
                if (variant == a2.x) {
                    outputPrefix = M4_2.a;
                } else if (variant == a2.w) {
                    outputPrefix = M4_2.a((Integer) extra);
                } else {
                    if (variant != a2.f) {
                        throw new IllegalStateException("Unknown AesCtrHmacAeadParameters.Variant: "
                                .concat(String.valueOf(((u2_2) primary).e)));
                    }
                    outputPrefix = M4_2.b((Integer) extra);
                }
                return new q2((u2_2) primary, (p1_2) secondary, (p1_2) tertiary, outputPrefix, (Integer) extra);
            }
        }
        throw new GeneralSecurityException("Cannot build without key material");
    }

    /**
     * Each of the four slots is checked in turn (KEM, KDF, AEAD, variant), and only the first
     * missing one is reported.
     */
    public T3_2 buildHpkeParameters() throws GeneralSecurityException {
        S3 kem = (S3) primary;
        if (kem == null) {
            throw new GeneralSecurityException("HPKE KEM parameter is not set");
        }
        Q3_2 kdf = (Q3_2) secondary;
        if (kdf == null) {
            throw new GeneralSecurityException("HPKE KDF parameter is not set");
        }
        P3_2 aead = (P3_2) tertiary;
        if (aead == null) {
            throw new GeneralSecurityException("HPKE AEAD parameter is not set");
        }
        R3_2 variant = (R3_2) extra;
        if (variant == null) {
            throw new GeneralSecurityException("HPKE variant is not set");
        }
        return new T3_2(kem, kdf, aead, variant);
    }

    /**
     * Any JSONException, ArrayIndexOutOfBoundsException, IllegalArgumentException or K8 raised
     * while parsing is logged through Log.wtf with the tag in extra, and null is returned instead
     * of a partly built user.
     */
    public authuser.StoredUser parseUser(JSONObject jSONObject) {
        Exception error;
        try {
            // getString and getBoolean throw JSONException for missing keys, so all five top-level
            // keys read here are required.
            String str1 = jSONObject.getString("cachedTokenState");
            String str2 = jSONObject.getString("applicationName");
            boolean bool = jSONObject.getBoolean("anonymous");
            String str3 = "2";
            String str4 = jSONObject.getString("version");
            if (str4 != null) {
                str3 = str4;
            }
            JSONArray jSONArray = jSONObject.getJSONArray("userInfos");
            int length = jSONArray.length();
            // An empty userInfos array returns null directly, without the error logging used for
            // malformed input.
            if (length == 0) {
                return null;
            }
            ArrayList arrayList = new ArrayList<>(length);
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                arrayList.add(UserInfoEntry.fromJson(jSONArray.getString(i2)));
            }
            AppInstance app = AppInstance.forName(str2);
            authuser.StoredUser user = new authuser.StoredUser(app, arrayList);
            // An empty or missing token-state string leaves the user's token state unset.
            if (!TextUtils.isEmpty(str1)) {
                user.tokenState = p0_2.r(str1);
            }
            // Only a false anonymous flag is written; when it is true the value set by the
            // StoredUser constructor is kept.
            if (!bool) {
                user.isAnonymous = Boolean.FALSE;
            }
            user.version = str3;
            if (jSONObject.has("userMetadata")) {
                authuser.StoredUserMetadata metadata = authuser.StoredUserMetadata.fromJson(jSONObject.getJSONObject("userMetadata"));
                if (metadata != null) {
                    user.metadata = metadata;
                }
            }
            if (jSONObject.has("userMultiFactorInfo")) {
                JSONArray factorArray = jSONObject.getJSONArray("userMultiFactorInfo");
                if (factorArray != null) {
                    ArrayList factors = new ArrayList<>();
                    for (int i2 = 0; i2 < factorArray.length(); i2++) {
                        String str5 = factorArray.getString(i2);
                        JSONObject factorObject = new JSONObject(str5);
                        String str6 = factorObject.optString("factorIdKey");
                        // Each factor is stored as a JSON string and parsed again. factorIdKey
                        // phone or totp selects the factor type, and any other value adds a null
                        // entry, so the list length always matches the array.
                        factors.add("phone".equals(str6) ? authmodel.PhoneFactorInfo.fromJson(factorObject)
                                : Objects.equals(str6, "totp") ? authmodel.TotpFactorInfo.fromJson(factorObject) : null);
                    }
                    user.setMultiFactorInfo(factors);
                }
            }
            if (jSONObject.has("passkeyInfo")) {
                JSONArray passkeyArray = jSONObject.getJSONArray("passkeyInfo");
                if (passkeyArray != null) {
                    ArrayList passkeys = new ArrayList<>();
                    // Reuses the counter i, which is still 0 because the loops above use their own
                    // counters.
                    for (; i < passkeyArray.length(); i++) {
                        String str5 = passkeyArray.getString(i);
                        passkeys.add(PasskeyInfo.fromJson(new JSONObject(str5)));
                    }
                    user.passkeys = passkeys;
                }
            }
            return user;
        } catch (JSONException e1) {
            error = e1;
        } catch (ArrayIndexOutOfBoundsException e1) {
            error = e1;
        } catch (IllegalArgumentException e1) {
            error = e1;
        } catch (K8 k1) {
            error = k1;
        }
        Log.wtf(((logging.TaggedLogger) extra).tag, error);
        return null;
    }

    public void encryptAndStore(String key, String value) {
        // The helper is looked up using the Context in secondary and the name in primary on every
        // call.
        G8 crypto = G8.L((Context) secondary, (String) primary);
        ArgChecks.checkNotEmpty(value);
        p1_2 keysetManager = (p1_2) crypto.b;
        String encrypted = null;
        // When the keyset manager is missing or encryption throws, encrypted stays null and
        // nothing is written, so any value already stored under the key remains.
        if (keysetManager == null) {
            Log.e("FirebearStorageCryptoHelper", "KeysetManager failed to initialize - unable to encrypt data");
        } else {
            try {
                // Reading the keyset handle and encrypting happen while holding the keyset
                // manager's monitor, so callers sharing that manager are serialized.
                synchronized (keysetManager) {
                    authsupport.KeysetHandleView handle = ((p1_2) crypto.b).t();
                    F4_2.w();
                    // The ciphertext is Base64-encoded with NO_WRAP so the stored string contains
                    // no line breaks.
                    encrypted = Base64.encodeToString(handle.getPrimitive(F4_2.b, V1_2.class)
                            .c(value.getBytes(StandardCharsets.UTF_8), null), Base64.NO_WRAP);
                }
            } catch (GeneralSecurityException e) {
                logging.LogHelper.logError("Exception encountered while encrypting bytes:\n", e.getMessage(),
                        "FirebearStorageCryptoHelper");
            }
        }
        if (encrypted != null) {
            // The ENCRYPTED: prefix is how loadDecrypted tells encrypted values from plain ones.
            // apply() writes to disk asynchronously.
            String stored = "ENCRYPTED:".concat(encrypted);
            ((SharedPreferences) tertiary).edit().putString(key, stored).apply();
        }
    }

    public String loadDecrypted(String key) {
        // A missing key returns null. A stored value without the ENCRYPTED: prefix is returned
        // unchanged.
        String stored = ((SharedPreferences) tertiary).getString(key, null);
        if (stored != null) {
            if (!stored.startsWith("ENCRYPTED:")) {
                return stored;
            }
            G8 crypto = G8.L((Context) secondary, (String) primary);
            // Skips the 10 characters of the ENCRYPTED: prefix, so ENCRYPTED:xyz yields xyz for
            // Base64 decoding.
            String encrypted = stored.substring(10);
            ArgChecks.checkNotEmpty(encrypted);
            p1_2 keysetManager = (p1_2) crypto.b;
            if (keysetManager == null) {
                Log.e("FirebearStorageCryptoHelper", "KeysetManager failed to initialize - unable to decrypt data");
                return null;
            }
            Throwable error;
            try {
                synchronized (keysetManager) {
                    authsupport.KeysetHandleView handle = ((p1_2) crypto.b).t();
                    F4_2.w();
                    V1_2 aead = handle.getPrimitive(F4_2.b, V1_2.class);
                    // Decrypts while holding the keyset manager's monitor, the same lock
                    // encryptAndStore uses, and decodes the plaintext as UTF-8.
                    return new String(aead.b(Base64.decode(encrypted, Base64.NO_WRAP), null), StandardCharsets.UTF_8);
                }
            } catch (GeneralSecurityException e1) {
                error = e1;
            } catch (IllegalArgumentException e1) {
                error = e1;
            }
            logging.LogHelper.logError("Exception encountered while decrypting bytes:\n", error.getMessage(), "FirebearStorageCryptoHelper");
        }
        return null;
    }

    @Override
    public void zza(String str) {
        // Converts the error string to a Status through StatusMapper and passes it to the a method
        // of the value in tertiary.
        Status status = errors.StatusMapper.statusFromError(str);
        ((com.google.android.gms.internal.firebase_auth_api.x_2) tertiary).a(status);
    }

    /**
     * Each table is copied into a new HashMap, so later registrations change only this instance's
     * maps and not the builder's.
     */
    public ConfigHolder(serialization.SerializationTables builder) {
        primary = new HashMap<>(builder.keySerializers);
        secondary = new HashMap<>(builder.keyParsers);
        tertiary = new HashMap<>(builder.parametersSerializers);
        extra = new HashMap<>(builder.parametersParsers);
    }

    public ConfigHolder(int mode) {
        // mode 1: weak-reference resource cache; mode 5: serialization tables
        switch (mode) {
            case 1:
                {
                    // The slots are filled before execute, so the task started with this instance
                    // sees the map and queue already in place.
                    Executor executor = Executors.newSingleThreadExecutor(new cache.CacheThreadFactory(0));
                    secondary = new HashMap<>();
                    tertiary = new ReferenceQueue<>();
                    primary = executor;
                    // The task is started immediately on the single cache thread, and the executor
                    // is kept in primary.
                    executor.execute(new tasks.IndexedRunnable(this, 2));
                    return;
                }
            case 5:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                tertiary = new HashMap<>();
                extra = new HashMap<>();
                return;
            // Every other mode, including the 0 used by getInstance, leaves three slots null and
            // puts an empty ArrayDeque in extra.
            default:
                primary = null;
                secondary = null;
                tertiary = null;
                extra = new ArrayDeque<>();
                return;
        }
    }

    public ConfigHolder(ArrayFixedList private_template, options.OptionSet keyset_manager, G8 aead, com.google.ar.core.F_2 backend_aead) {
        values.FixedList list;
        // A null template is replaced by the shared empty list, so primary is never null after
        // this constructor.
        if (private_template != null) {
            list = values.FixedList.copyOf(private_template);
        } else {
            values.FixedListCursor cursor = values.FixedList.EMPTY_CURSOR;
            list = ArrayFixedList.EMPTY;
        }
        primary = list;
        secondary = keyset_manager;
        tertiary = aead;
        extra = backend_aead;
    }

    /**
     * Leaves all four slots null, so they must be assigned before any method that reads them is
     * called.
     */
    public ConfigHolder() {}
}

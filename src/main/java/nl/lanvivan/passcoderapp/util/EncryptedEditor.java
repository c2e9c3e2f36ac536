/*
 * Writes preferences in encrypted form. Each value, whatever its type, is turned into text, passed
 * through EncryptedPreferences.encrypt and stored as a string in the wrapped preferences. The
 * standard Editor methods forward to the encrypted variants, and nothing reaches storage until
 * apply or commit runs on the delegate.
 */
package nl.lanvivan.passcoderapp.util;

import android.content.SharedPreferences;

import java.util.Set;

public class EncryptedEditor implements android.content.SharedPreferences.Editor {
    final EncryptedPreferences prefs;
    /**
     * This editor of the underlying plain preferences is taken once per EncryptedEditor, so all
     * puts are batched into one write.
     */
    protected SharedPreferences.Editor delegate;

    public EncryptedEditor(EncryptedPreferences prefs){
        this.prefs = prefs;
        this.delegate = prefs.preferences.edit();
    }

    /**
     * Keys are never encrypted, so clearing and removal go straight to the delegate.
     */
    public EncryptedEditor clearEntries(){
        delegate.clear();
        return this;
    }

    public EncryptedEditor removeEntry(String key){
        delegate.remove(key);
        return this;
    }


    public EncryptedEditor putEncryptedFloat(String key, float value) {
        // The float becomes its decimal text first, so 1.5f is stored as the encryption of "1.5";
        // readers must parse the decrypted string back.
        delegate.putString(key, prefs.encrypt(Float.toString(value)));
        return this;
    }

    public EncryptedEditor putEncryptedInt(String key, int value) {
        delegate.putString(key, prefs.encrypt(Integer.toString(value)));
        return this;
    }

    public EncryptedEditor putEncryptedLong(String key, long value) {
        delegate.putString(key, prefs.encrypt(Long.toString(value)));
        return this;
    }

    public EncryptedEditor putEncryptedString(String key, String value) {
        delegate.putString(key, prefs.encrypt(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        return null;
    }

    public EncryptedEditor putEncryptedBoolean(String key, boolean value) {
        // Booleans are stored as the encrypted text "true" or "false".
        delegate.putString(key, prefs.encrypt(Boolean.toString(value)));
        return this;
    }


    @Override
    public void apply() {
        delegate.apply();
    }

    @Override
    public SharedPreferences.Editor clear() {
        return clearEntries();
    }

    @Override
    public boolean commit() {
        return delegate.commit();
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return putEncryptedBoolean(key, value);
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        return putEncryptedFloat(key, value);
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        return putEncryptedInt(key, value);
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        return putEncryptedLong(key, value);
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        return putEncryptedString(key, value);
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        return removeEntry(key);
    }
}

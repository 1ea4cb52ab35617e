/*
 * An integer preference stored under its key with putInt. minValue, maxValue and unitText come
 * from the XML attributes. The summary reads value, a space and the unit: 15 with unit "min" shows
 * "15 min".
 */
package uyg.namazvakti.util.numberdialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceManager;

import uyg.namazvakti.com.R;

/**
 * A whole number within minValue..maxValue, shown with its unitText; picked in NumberPickerDialog.
 */
public class NumberDialogPreference extends DialogPreference {

    public final int minValue;
    public final int maxValue;
    public final String unitText;

    public NumberDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberDialogPreference);
        // Missing bounds default to 0, so with neither attribute the range is 0..0. A missing
        // unitText is null, and the summary then ends in "null".
        minValue = a.getInt(R.styleable.NumberDialogPreference_minValue, 0);
        maxValue = a.getInt(R.styleable.NumberDialogPreference_maxValue, 0);
        unitText = a.getString(R.styleable.NumberDialogPreference_unitText);
        // recycle() returns the TypedArray after all three reads, so it must not be read after
        // this.
        a.recycle();
    }

    public int getValue() {
        // The stored value if there is one, else the XML default parsed as an int, else minValue.
        // A non-numeric default throws NumberFormatException.
        return prefs().getInt(mKey, defaultValue == null ? minValue : Integer.parseInt(defaultValue));
    }

    public void setValue(int value) {
        // The value is written as given, and the summary is updated to match it.
        persist(editor().putInt(mKey, value));
        setSummary(value + " " + unitText);
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        // Set when attached, so the summary shows the stored value before any dialog opens.
        summary = getValue() + " " + unitText;
    }

    @Override
    protected void onSetInitialValue(String value) {
        // Stores the default text as an int. A non-numeric text throws NumberFormatException.
        persist(editor().putInt(mKey, Integer.parseInt(value)));
    }
}

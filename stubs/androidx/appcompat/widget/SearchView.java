// Stand-in for androidx's SearchView, as a menu item's action view: a query field (search_src_text)
// and a close button (search_close_btn); the typed text goes to the query listener.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.CollapsibleActionView;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import uyg.namazvakti.com.R;

/**
 * Extends LinearLayout here, unlike androidx, whose SearchView extends LinearLayoutCompat.
 */
public class SearchView extends LinearLayout implements CollapsibleActionView {

    final AutoCompleteTextView query;
    OnQueryTextListener listener;
    int maxWidth;
    boolean iconifiedByDefault;

    public SearchView(Context context) {
        super(context);
        query = new AutoCompleteTextView(context);
        query.setId(R.id.search_src_text);
        query.setSingleLine();
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ImageView close = new ImageView(context);
        close.setId(R.id.search_close_btn);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Only clears the text here; in androidx, a click on an already empty field with
        // iconifiedByDefault iconifies the view.
        close.setOnClickListener(v -> query.setText(""));
        addView(query, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(close);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A submit only reaches the listener here; androidx, when the listener returns false, also
        // launches the search of the SearchableInfo.
        query.setOnEditorActionListener((v, actionId, event) ->
                listener != null && listener.onQueryTextSubmit(query.getText().toString()));
    }

    public void setSearchableInfo(SearchableInfo info) {
        if (info != null && info.getHintId() != 0) {
            query.setHint(info.getHintId());
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    /** When iconified by default, the field shows only while the action view is expanded. */
    public void setIconifiedByDefault(boolean iconified) {
        iconifiedByDefault = iconified;
        query.setVisibility(iconified ? GONE : VISIBLE);
    }

    public void setQueryHint(CharSequence hint) {
        query.setHint(hint);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onActionViewExpanded() {
        query.setVisibility(VISIBLE);
        query.requestFocus();
    }

    @Override
    public void onActionViewCollapsed() {
        query.setText("");
        query.setVisibility(iconifiedByDefault ? GONE : VISIBLE);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}

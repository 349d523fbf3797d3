/*
 * Renders each SearchResult's Chinese name with every occurrence of the current keyword
 * highlighted, and reports taps by position. setKeyword stores the keyword, onBindViewHolder
 * passes the name and keyword to matcherSearchText, and the click handler sends the holder
 * position to the listener given in the constructor. A new keyword changes only rows bound after
 * it is set.
 */
package com.renvenia.module_main.view.itemview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.model.SearchResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchItemProvider extends ItemViewBinder<SearchResult, SearchItemProvider.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    public SearchItemProvider(Context context, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }
    /**
     * Read on every bind and stays null until setKeyword is called.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected SearchItemProvider.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.search_item_provider, parent, false);
        return new SearchItemProvider.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final SearchResult item) {
        // The keyword is read at bind time, so rows already on screen keep their old highlight
        // until they are bound again.
        holder.htvSearchResult.setText(matcherSearchText(item.getChineseName(),keyword));

        holder.htvSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnItemClick(holder.getPosition());
            }
        });
    }
    public  SpannableString matcherSearchText(String text, String word) {
        SpannableString ss = new SpannableString(text);
        // the keyword is highlighted as literal text, not as a regex
        Pattern pattern = Pattern.compile(Pattern.quote(word));
        Matcher matcher = pattern.matcher(ss);
        // Each find resumes after the previous match, so matches never overlap: in "aaa" with
        // keyword "aa" only the first two characters are styled.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Applies the style's text appearance to the match; EXCLUSIVE_EXCLUSIVE keeps the span
            // from growing over text inserted at its edges.
            ss.setSpan(new TextAppearanceSpan(mContext, R.style.style_color_597EF7),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return  ss;
    }
    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R2.id.htv_SearchResult)
        HyperTextView htvSearchResult;
        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Receives the tapped row's holder position.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}

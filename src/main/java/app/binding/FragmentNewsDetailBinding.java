/*
 * Binds the news detail screen, R.layout.fragment_news_detail, whose root is a ScrollView. inflate
 * creates the views and calls bind. bind resolves five children in order: the WebView for the
 * content, the picture, the title, the progress bar and the show_news container. It builds the
 * holder only when all five exist. The first missing child is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarator.wohnbauprenzlaufriedrich.R;

/**
 * A view binding class for the layout file R.layout.fragment_news_detail.
 */
public final class FragmentNewsDetailBinding implements ViewBinding {
  private final ScrollView root;

  public final WebView newsContent;

  public final ImageView newsPicture;

  public final TextView newsTitle;

  public final ProgressBar progress;

  public final LinearLayout showNews;

  private FragmentNewsDetailBinding(ScrollView root, WebView newsContent, ImageView newsPicture,
      TextView newsTitle, ProgressBar progress, LinearLayout showNews) {
    this.root = root;
    this.newsContent = newsContent;
    this.newsPicture = newsPicture;
    this.newsTitle = newsTitle;
    this.progress = progress;
    this.showNews = showNews;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  public static FragmentNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent below only when
    // the flag is true, so a null parent with true fails.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewsDetailBinding bind(View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. After a break it therefore names the child
    // that was not found. For example, if news_content, news_picture and news_title are found but
    // no ProgressBar exists, id is R.id.progress when the message is built.
    missingId: {
      id = R.id.news_content;
      WebView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_picture;
      ImageView newsPicture = ViewBindings.findChildViewById(rootView, id);
      if (newsPicture == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // show_news is looked up as a LinearLayout child, separate from the ScrollView root.
      id = R.id.show_news;
      LinearLayout showNews = ViewBindings.findChildViewById(rootView, id);
      if (showNews == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's root has another type.
      return new FragmentNewsDetailBinding((ScrollView) rootView, newsContent, newsPicture, newsTitle, progress, showNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

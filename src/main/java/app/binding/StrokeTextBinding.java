/*
 * Binds the layout R.layout.g to typed view fields. inflate builds the view tree and passes its
 * root to bind, which looks up sixteen children by id in a fixed order, casts each to its expected
 * class and stops at the first that is absent, throwing a NullPointerException whose message ends
 * with that id's resource name. When all sixteen exist, bind casts the root to LinearLayout and
 * hands everything to the constructor, which only stores references and does no lookups of its
 * own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.StrokeTextView;
import me.grantland.widget.AutofitTextView;

import keys.KeyBuilder;

/**
 * Fields are final and set once in the constructor; each one refers into the tree that bind was
 * given.
 */
public final class StrokeTextBinding implements ViewBinding {
        /**
         * The root view, cast to LinearLayout in bind; getRoot returns it.
         */
        @NonNull
        public final LinearLayout rootLayout;
        /**
         * From the R.id.i lookup; bind casts it to AutofitTextView, so a plain TextView declared
         * there throws ClassCastException.
         */
        @NonNull
        public final AutofitTextView packageNameLabel;
        /**
         * From the R.id.j lookup, the third in bind's order.
         */
        @NonNull
        public final StrokeTextView versionText;
        /**
         * From the R.id.m lookup, cast to StrokeTextView.
         */
        @NonNull
        public final StrokeTextView storeLabel;
        /**
         * From the R.id.n lookup, cast to LinearLayout.
         */
        @NonNull
        public final LinearLayout pkgColumn;
        /**
         * From the R.id.p lookup, the second AutofitTextView in bind's order after R.id.i.
         */
        @NonNull
        public final AutofitTextView transferLabel;
        /**
         * From the R.id.q lookup, cast to StrokeTextView.
         */
        @NonNull
        public final StrokeTextView downloadColumn;
        /**
         * From the R.id.r lookup, cast to ImageView.
         */
        @NonNull
        public final ImageView appIcon;
        /**
         * From the R.id.t lookup, cast to ImageView.
         */
        @NonNull
        public final ImageView contentImage;
        /**
         * From the R.id.u lookup, the only plain TextView in bind's order.
         */
        @NonNull
        public final TextView infoText;

        public StrokeTextBinding(@NonNull LinearLayout rootLayout, @NonNull StrokeTextView downloadLabel, 
                                  @NonNull AutofitTextView packageNameLabel, @NonNull StrokeTextView versionText, 
                                  @NonNull LinearLayout linearLayout, @NonNull ImageView tagIcon, 
                                  @NonNull StrokeTextView storeLabel, @NonNull LinearLayout pkgColumn, 
                                  @NonNull StrokeTextView versionColumn, @NonNull AutofitTextView transferLabel, 
                                  @NonNull StrokeTextView downloadColumn, @NonNull ImageView appIcon, 
                                  @NonNull LinearLayout transferAmountLayout, @NonNull ImageView contentImage, 
                                  @NonNull TextView infoText, @NonNull ImageView labelIcon, 
                                  @NonNull StrokeTextView appNameLabel) {
            this.rootLayout = rootLayout;
            this.packageNameLabel = packageNameLabel;
            this.versionText = versionText;
            this.storeLabel = storeLabel;
            this.pkgColumn = pkgColumn;
            this.transferLabel = transferLabel;
            this.downloadColumn = downloadColumn;
            this.appIcon = appIcon;
            this.contentImage = contentImage;
            this.infoText = infoText;
        }

        /**
         * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
         */
        @Override // androidx.viewbinding.ViewBinding
        @NonNull
        public LinearLayout getRoot() {
            return this.rootLayout;
        }

        /**
         * Passes no parent, so the root gets no layout params from a container and is not
         * attached.
         */
        @NonNull
        public static StrokeTextBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        @NonNull
        public static StrokeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot is always false: a non-null parent still supplies the root's layout
            // params, and attaching is left to the addView below, so bind always receives the
            // layout's own root rather than the parent.
            View root = inflater.inflate(R.layout.g, parent, false);
            if (attachToParent) {
                // With attachToParent true, parent must be non-null, or this throws
                // NullPointerException before bind runs.
                parent.addView(root);
            }
            return bind(root);
        }

        /**
         * id always holds the child being tried, so when a lookup returns null the nested ifs fall
         * through with id naming it. For example, if R.id.h through R.id.k resolve but R.id.l does
         * not, the message ends with the resource name of R.id.l and the remaining eleven ids are
         * never tried.
         */
        @NonNull
        public static StrokeTextBinding bind(@NonNull View rootView) {
            int id = R.id.h;
            // findChildViewById searches below rootView; each result is cast at once, so a child
            // of the wrong class throws ClassCastException instead of being reported as missing.
            StrokeTextView downloadLabel = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadLabel != null) {
                id = R.id.i;
                AutofitTextView packageNameLabel = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
                if (packageNameLabel != null) {
                    id = R.id.j;
                    StrokeTextView versionText = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                    if (versionText != null) {
                        id = R.id.k;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.l;
                            ImageView tagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (tagIcon != null) {
                                id = R.id.m;
                                StrokeTextView storeLabel = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                                if (storeLabel != null) {
                                    id = R.id.n;
                                    LinearLayout pkgColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (pkgColumn != null) {
                                        id = R.id.o;
                                        StrokeTextView versionColumn = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (versionColumn != null) {
                                            id = R.id.p;
                                            AutofitTextView transferLabel = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (transferLabel != null) {
                                                id = R.id.q;
                                                StrokeTextView downloadColumn = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (downloadColumn != null) {
                                                    id = R.id.r;
                                                    ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (appIcon != null) {
                                                        id = R.id.s;
                                                        // Lookup twelve of sixteen; reaching it means R.id.h
                                                        // through R.id.r all resolved.
                                                        LinearLayout transferAmountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (transferAmountLayout != null) {
                                                            id = R.id.t;
                                                            ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (contentImage != null) {
                                                                id = R.id.u;
                                                                TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (infoText != null) {
                                                                    id = R.id.v;
                                                                    ImageView labelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelIcon != null) {
                                                                        id = R.id.w;
                                                                        // Last lookup; when its check passes, all sixteen
                                                                        // children exist.
                                                                        StrokeTextView appNameLabel = (StrokeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (appNameLabel != null) {
                                                                            // The root is cast only here, after all sixteen
                                                                            // children were found, so a root that is not a
                                                                            // LinearLayout throws ClassCastException rather than
                                                                            // the missing-view exception.
                                                                            return new StrokeTextBinding((LinearLayout) rootView, downloadLabel, packageNameLabel, versionText, linearLayout, tagIcon, storeLabel, pkgColumn, versionColumn, transferLabel, downloadColumn, appIcon, transferAmountLayout, contentImage, infoText, labelIcon, appNameLabel);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A required child view is missing; report which id it was.
            String missingId = rootView.getResources().getResourceName(id);
            // getResourceName gives the id in package:type/entry form, appended to whatever
            // KeyBuilder.build returns for its two arguments; it throws
            // Resources.NotFoundException for an id it does not know.
            throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
        }
    }

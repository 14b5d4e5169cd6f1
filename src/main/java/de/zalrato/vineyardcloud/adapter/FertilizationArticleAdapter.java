/*
 * Lists the articles of a fertilization order in a RecyclerView, mixing header rows that show an
 * article type with data rows that show an article's amount. Each item's row kind depends on
 * whether its amount is null. onCreateViewHolder and onBindViewHolder both branch on that same
 * view type to inflate and cast the matching holder. Data rows also divide the amount by the
 * order's total area to show a per-hectare figure.
 */
package de.zalrato.vineyardcloud.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderDataArticle;

import java.util.List;

public class FertilizationArticleAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<FertilizationOrderDataArticle> articleList;
    /**
     * Area shared by every data row for the per-hectare division; it must be non-null whenever a
     * data row is bound.
     */
    private Double totalArea;

    public FertilizationArticleAdapter(List<FertilizationOrderDataArticle> articles, Double totalArea)
    {
        super();

        this.articleList = articles;
        this.totalArea = totalArea;
    }

    @Override
    public int getItemViewType(int position)
    {
        FertilizationOrderDataArticle articleData = articleList.get(position);

        // An item without an amount becomes a type-header row (type 1); one with an amount becomes
        // a data row (type 0).
        return articleData.getAmount() == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any non-zero type gets the header layout, and the casts in onBindViewHolder rely on this
        // same pairing.
        if (viewType != 0) {
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_task_article_type, parent, false);

            return new FertilizationArticleAdapter.ViewHolderArticleType(ll);
        }

        LinearLayout ll = (LinearLayout) inflater.inflate(
                R.layout.item_task_fertilization_article_data,
                parent,
                false
        );

        return new FertilizationArticleAdapter.ViewHolderData(ll);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        FertilizationOrderDataArticle articleData = articleList.get(position);

        if (holder.getItemViewType() != 0) {
            ViewHolderArticleType typeHolder = (ViewHolderArticleType) holder;

            // Header rows read only the article's type label, so their amount may stay null.
            typeHolder.tvTypeLabel.setText(articleData.getArticle().getType().getLabel());
        } else {
            ViewHolderData dataHolder = (ViewHolderData) holder;
            Resources resources = dataHolder.tvArticleAmountWithUnit.getResources();

            dataHolder.tvArticleLabel.setText(articleData.getArticle().getLabel());
            // The format string receives the raw amount and the unit's value.
            dataHolder.tvArticleAmountWithUnit.setText(resources.getString(
                R.string.fertilization_total_article_amount_x_x,
                articleData.getAmount(),
                articleData.getArticle().getUnit().getValue()
            ));

            // An amount of 120.0 over a total area of 2.5 gives 48.0 per hectare; a zero area
            // yields Infinity, or NaN when the amount is also zero, rather than an exception.
            Double amountPerHa = articleData.getAmount() / totalArea;
            String perHaText = dataHolder.tvArticleAmountWithUnit.getResources().getString(
                    R.string.amount_per_hectare,
                    amountPerHa,
                    articleData.getArticle().getUnit().getValue()
            );

            dataHolder.tvAmountPerHectare.setText(perHaText);
        }
    }

    @Override
    public int getItemCount()
    {
        return articleList.size();
    }

    /**
     * Holder for type-header rows (view type 1); ButterKnife fills its label in the constructor.
     */
    public static class ViewHolderArticleType extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_label) TextView tvTypeLabel;
        public ViewHolderArticleType(LinearLayout ll)
        {
            super(ll);

            ButterKnife.bind(this, ll);
        }
    }

    /**
     * Holder for data rows (view type 0), with all three TextViews bound in the constructor.
     */
    public static class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_article_label) TextView tvArticleLabel;
        @BindView(R.id.tv_article_amount_with_unit) TextView tvArticleAmountWithUnit;
        @BindView(R.id.tv_amount_per_hectare) TextView tvAmountPerHectare;

        public ViewHolderData(LinearLayout ll)
        {
            super(ll);

            ButterKnife.bind(this, ll);
        }
    }
}

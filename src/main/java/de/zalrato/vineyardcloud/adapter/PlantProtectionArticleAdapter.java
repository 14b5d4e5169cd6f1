/*
 * Lists the articles of a plant protection order in a RecyclerView, each row showing the article
 * label, its ratio with a kg or l unit, and its total amount. The constructor copies the given
 * articles into the adapter's own list, so later changes to the caller's list are not seen. A
 * steep flag fixed at construction scales both shown numbers by 1.25 when set.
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
import de.zalrato.vineyardcloud.model.ExtendedPlantProtectionOrderDataArticle;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderDataArticle;

import java.util.ArrayList;
import java.util.List;

public class PlantProtectionArticleAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Own list, filled once in the constructor; nothing here changes it afterwards.
     */
    private final List<ExtendedPlantProtectionOrderDataArticle> articleList = new ArrayList<>();
    private final boolean useSteep;

    public PlantProtectionArticleAdapter(List<ExtendedPlantProtectionOrderDataArticle> articleList, boolean useSteep)
    {
        super();

        this.articleList.addAll(articleList);
        this.useSteep = useSteep;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LinearLayout ll = (LinearLayout) inflater.inflate(
            R.layout.item_task_plant_protection_article_data,
            parent,
            false
        );

        return new PlantProtectionArticleAdapter.ViewHolderData(ll);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ExtendedPlantProtectionOrderDataArticle phpArticle = articleList.get(position);
        PlantProtectionOrderDataArticle plantProtectionArticle = phpArticle.getArticle();

        // The adapter does not override getItemViewType, so every holder has type 0 and this
        // branch always runs.
        if (holder.getItemViewType() == 0) {
            ViewHolderData dataHolder = (ViewHolderData) holder;
            dataHolder.tvArticleLabel.setText(plantProtectionArticle.getArticle().getLabel());

            Resources resources = dataHolder.tvArticleLabel.getResources();
            // Only a unit value of exactly "l" shows the litre string; every other value, such as
            // "g", shows the kilogram one.
            String unitString = !plantProtectionArticle.getArticle().getUnit().getValue().equals("l")
                    ? resources.getString(R.string.unit_kg)
                    : resources.getString(R.string.unit_l);
            Double ratio = phpArticle.getRatio();
            Double amountTotal = plantProtectionArticle.getAmountTotal();

            // For steep rows a ratio of 2.0 shows as 2.5 and a total of 40.0 as 50.0; the stored
            // article values stay unchanged, since only the local copies are multiplied.
            if (useSteep) {
                ratio *= 1.25;
                amountTotal *= 1.25;
            }

            dataHolder.tvArticleRatio.setText(resources.getString(
                    R.string.double_value_space_string_value,
                    ratio,
                    unitString
            ));
            // The total is shown with the raw unit value, while the ratio uses the kg-or-l string
            // chosen above.
            dataHolder.tvArticleTotalAmount.setText(resources.getString(
                    R.string.plant_protection_total_article_amount_x,
                    amountTotal,
                    plantProtectionArticle.getArticle().getUnit().getValue()
            ));
        }
    }

    @Override
    public int getItemCount()
    {
        return articleList.size();
    }

    public static class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_article_label) TextView tvArticleLabel;
        @BindView(R.id.tv_article_ratio) TextView tvArticleRatio;
        @BindView(R.id.tv_article_amount) TextView tvArticleTotalAmount;

        public ViewHolderData(LinearLayout ll)
        {
            super(ll);

            ButterKnife.bind(this, ll);
        }
    }
}

/*
 * Feeds two site lists to DiffUtil, which asks for their sizes and then compares pairs by id and
 * by full equality to work out the RecyclerView changes.
 */
package de.zalrato.vineyardcloud.callback;

import androidx.recyclerview.widget.DiffUtil;

import de.zalrato.vineyardcloud.restclient.model.Site;

import java.util.List;

/**
 * Compares two site lists for a RecyclerView update: the same id is the same item, equal sites
 * have the same contents.
 */
public class VineyardDiffUtilCallback extends DiffUtil.Callback {

    /**
     * Both lists are held by reference, so neither may change while DiffUtil is running.
     */
    private final List<Site> oldList;
    private final List<Site> newList;

    public VineyardDiffUtilCallback(List<Site> oldList, List<Site> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Integer oldId = oldList.get(oldItemPosition).getId();
        // A site whose old id is null never matches anything, so DiffUtil treats it as removed and
        // any new entry as inserted.
        return oldId != null && oldId.equals(newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}

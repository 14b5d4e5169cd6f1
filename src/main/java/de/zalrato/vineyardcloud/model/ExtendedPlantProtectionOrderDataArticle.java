/*
 * Wraps either a plant protection order article or just a header label, depending on the
 * constructor used, and the other field stays null. The ratio starts at 0 rather than null, so
 * getRatio returns a number until setRatio replaces it.
 */
package de.zalrato.vineyardcloud.model;

import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderDataArticle;

public class ExtendedPlantProtectionOrderDataArticle {
    private PlantProtectionOrderDataArticle article;
    private String headerLabel;
    private Double ratio = 0d;

    public ExtendedPlantProtectionOrderDataArticle(PlantProtectionOrderDataArticle article) {
        this.article = article;
    }

    public ExtendedPlantProtectionOrderDataArticle(String headerLabel) {
        this.headerLabel = headerLabel;
    }

    public PlantProtectionOrderDataArticle getArticle() {
        return article;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getHeaderLabel() {
        return headerLabel;
    }

}

package de.zalrato.vineyardcloud.bonitur.aggregation;

import java.lang.reflect.InvocationTargetException;

public class AggregationFactory {

    private static final String CLASS_PATH_AGGREGATION = "de.zalrato.vineyardcloud.bonitur.aggregation.";

    /**
     * Builds the class name from rawAggregation with its first letter upper-cased, so
     * "sumAggregation" resolves to SumAggregation in this package. Returns null when no such class exists or it
     * cannot be instantiated; an empty or null argument throws instead.
     */
    public static Aggregation resolveAggregation(String rawAggregation) {

        // capitalizam primul caracter
        String aggregationClassName =
                rawAggregation.substring(0, 1).toUpperCase()
                + rawAggregation.substring(1);

        Aggregation aggregation = null;

        try {
            Class<?> clazz = Class.forName(CLASS_PATH_AGGREGATION + aggregationClassName);
            // Needs a public no-argument constructor; the reflective lookup means renaming an
            // implementation class breaks existing aggregation names.
            aggregation = (Aggregation) clazz.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException
                | IllegalAccessException
                | InstantiationException
                | NoSuchMethodException
                | InvocationTargetException e) {
            e.printStackTrace();
        }

        return aggregation;

    }

}

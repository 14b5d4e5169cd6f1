/*
 * Maps vineyard states to integer codes. Codes 99 and up mark synthetic states.
 */
package de.zalrato.vineyardcloud.model;

public enum UserVineyardStatusEnum {
    NONE(0),
    FINISHED(1),
    REDO(2),
    FINISHED_BY_OTHER_USER(99),
    FINISH_PENDING(100);

    private final Integer value;

    UserVineyardStatusEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public static UserVineyardStatusEnum valueOf(Integer value) {
        for (UserVineyardStatusEnum e : values()) {
            if (e.getValue().equals(value)) {
                return e;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns the default instead of throwing for unknown codes; a null code also gives the
     * default, because equals never matches null.
     */
    public static UserVineyardStatusEnum valueOf(Integer value, UserVineyardStatusEnum defaultValue) {
        try {
            return valueOf(value);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    /**
     * True only for FINISHED_BY_OTHER_USER (99) and FINISH_PENDING (100).
     */
    public Boolean isSynthetic() {
        return getValue() >= 99;
    }
}

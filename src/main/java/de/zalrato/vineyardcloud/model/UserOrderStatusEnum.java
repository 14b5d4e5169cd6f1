/*
 * Maps order states to fixed integer codes and back.
 */
package de.zalrato.vineyardcloud.model;

public enum UserOrderStatusEnum {
    NONE(0),
    STARTED(1),
    PAUSED(2),
    FINISHED(3);

    private final Integer value;

    UserOrderStatusEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * valueOf(2) returns PAUSED. A null argument throws NullPointerException and an unknown code
     * throws IllegalArgumentException.
     */
    public static UserOrderStatusEnum valueOf(Integer value) {
        for (UserOrderStatusEnum e : values()) {
            if (e.getValue().intValue() == value.intValue()) {
                return e;
            }
        }
        throw new IllegalArgumentException();
    }
}

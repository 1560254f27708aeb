package vn.prireto.tpf.domain;

/**
 * The status of a TBCode and of its code details.
 */
public enum TBCodeStatusEnum {
    NEW,
    ACTIVE,
    EXPIRED,
    CANCELED;

    /**
     * Same as name(): the value stored in the status columns.
     */
    public String getName() {
        return name();
    }
}

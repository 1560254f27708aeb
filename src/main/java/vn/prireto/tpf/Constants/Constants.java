package vn.prireto.tpf.Constants;

/**
 * Application constants.
 */
public final class Constants {

    /**
     * The folder of uploaded example stamp images.
     */
    public static final String EXAMPLE_STAMP = "EXAMPLE_STAMP";

    /**
     * Holds only constants, so it is never instantiated.
     */
    private Constants() {}
}

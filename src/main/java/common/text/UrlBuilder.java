package common.text;

/**
 * Builds a URL from a fixed prefix and the parts appended to it.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static StringBuilder of(String prefix) {
        return new StringBuilder(prefix);
    }
}

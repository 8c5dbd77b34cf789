/*
 * Lists the kinds of home card, each pairing a string key with an integer code; the companion maps
 * a code or key back to its constant by scanning values() in declaration order, and falls back to
 * NONE when nothing matches.
 */
package app.torvobex.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CardType {
    CONTINUE_WATCHING("continue_watching", 102),
    PACKAGE("package", 108),
    COURSE("course", 109),
    CATEGORY("category", 110),
    CAROUSEL("carousel", 111),
    STORE_CAROUSEL("store_offers", 112),
    FOOTER("footer", 113),
    MEMBERSHIP("membership", 114),
    LOADING("loading", 777),
    NONE("none", 999);

    public static final Companion Companion = new Companion(null);

    private final int code;
    private final String key;

    private CardType(String key, int code) {
        this.key = key;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares the boxed code by value, so 110 returns CATEGORY and an unknown code such as 5
         * returns NONE.
         */
        public final CardType fromCode(int code) {
            for (CardType cardType : CardType.values()) {
                if (Integer.valueOf(cardType.getCode()).equals(code)) {
                    return cardType;
                }
            }
            return app.torvobex.ui.CardType.NONE;
        }

        /**
         * Matching is exact and case-sensitive; a null key matches nothing and returns NONE.
         */
        public final CardType fromKey(String key) {
            for (CardType cardType : CardType.values()) {
                if (cardType.getKey().equals(key)) {
                    return cardType;
                }
            }
            return app.torvobex.ui.CardType.NONE;
        }
    }
}

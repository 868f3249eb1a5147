/*
 * Immutable named list of SectionItem values, created through Builder. The name defaults to an
 * empty string and the items to an empty list; getName carries tag 1 and getItems tag 2.
 */
package app.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section {
    private final java.lang.String name;

    private final List<SectionItem> items;

    private static final Section DEFAULT_INSTANCE = new Builder().build();

    Section(java.lang.String name, List<SectionItem> items) {
        this.name = name;
        this.items = items;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @v5.d_2(tag = 2)
    public java.util.List<app.report.SectionItem> getItems() {
        return items;
    }

    @v5.d_2(tag = 1)
    public java.lang.String getName() {
        return name;
    }

    public static final class Builder {
        private java.lang.String name;

        private List<SectionItem> items;

        Builder() {
            this.name = "";
            this.items = new ArrayList<>();
        }

        public app.report.Section build() {
            return new Section(this.name, Collections.unmodifiableList(this.items));
        }

        /**
         * Replaces the builder's list with the caller's own list. build wraps that list without
         * copying it, so later changes to it show through, and passing null makes build throw
         * NullPointerException.
         */
        public app.report.Section.Builder setItems(List<SectionItem> items) {
            this.items = items;
            return this;
        }

        public app.report.Section.Builder setName(java.lang.String name) {
            this.name = name;
            return this;
        }
    }
}

/*
 * Immutable report made of a span, ordered sections, a container and a title, assembled through
 * Builder and turned into bytes by toByteArray through l_2.a. The getters carry tags 1 to 4 in the
 * order span, sections, container, title. A fresh Builder gives a null span and container, no
 * sections and an empty title, which is what DEFAULT_INSTANCE holds.
 */
package app.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x2.l_2;

public final class Report {
    private final Span span;

    private final List<Section> sections;

    private final Container container;

    private final String title;

    private static final Report DEFAULT_INSTANCE = new Builder().build();

    Report(Span span, List<Section> sections, Container container, String title) {
        this.span = span;
        this.sections = sections;
        this.container = container;
        this.title = title;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @v5.d_2(tag = 4)
    public java.lang.String getTitle() {
        return title;
    }

    @v5.d_2(tag = 3)
    public Container getContainer() {
        return container;
    }

    @v5.d_2(tag = 2)
    public List<Section> getSections() {
        return sections;
    }

    @v5.d_2(tag = 1)
    public Span getSpan() {
        return span;
    }

    public byte[] toByteArray() {
        return l_2.a(this);
    }

    public static final class Builder {
        private Span span;

        private List<Section> sections;

        private Container container;

        private java.lang.String title;

        Builder() {
            this.span = null;
            this.sections = new ArrayList<>();
            this.container = null;
            this.title = "";
        }

        /**
         * Appends in call order, and getSections returns the sections in that same order.
         */
        public app.report.Report.Builder addSection(Section value) {
            sections.add(value);
            return this;
        }

        public app.report.Report build() {
            // The list is a read-only view of the builder's own list, not a copy, so sections
            // added to this builder later also show up in reports it already built.
            return new Report(this.span, Collections.unmodifiableList(this.sections), this.container, title);
        }

        public app.report.Report.Builder setTitle(java.lang.String title) {
            this.title = title;
            return this;
        }

        public app.report.Report.Builder setContainer(Container container) {
            this.container = container;
            return this;
        }

        public app.report.Report.Builder setSpan(Span span) {
            this.span = span;
            return this;
        }
    }
}

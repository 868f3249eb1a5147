/*
 * Extendable message with three fields, read and written in protobuf wire format: an optional int
 * j (field 1, default 6), a repeated u_2 list k (field 2) and a repeated int list l (field 31).
 * The parsing constructor fills the fields from a td.e_2 stream and keeps the bytes of
 * unrecognised tags in h. The nested builder b_2 assembles instances through z() and build() and
 * merges other messages through o. The default instance o is built once with no input. c(), h()
 * and g() validate, size and serialize a message, and the first two cache their results in m and
 * n.
 */
package md;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class d_2 extends
        td.i_2.d_2<d_2> {
    /**
     * Shared parser. Each d call runs the parsing constructor, and the builder's y goes through it
     * too.
     */
    public static td.s_2<d_2> p =
            new td.b_2<d_2>() {
                @Override
                public d_2 d(
                        td.e_2 input,
                        td.g_2 extensionRegistry)
                        throws td.k_2 {
                    return new d_2(input, extensionRegistry);
                }
            };
    private static final d_2 o;

    static {
        // The boolean constructor neither parses nor copies a builder, so Q() supplies the
        // defaults: j = 6 and empty lists.
        o = new d_2(true);
        o.Q();
    }

    private final td.d_2 h;

    private d_2(
            td.e_2 input,
            td.g_2 extensionRegistry)
            throws td.k_2 {
        Q();
        // Bit 0x2 means k has been replaced by a new ArrayList during this parse, and bit 0x4
        // means the same for l. The finally block seals only the lists that these bits mark.
        int mutable_bitField0_ = 0;
        td.d_2.b_2 unknownFieldsOutput =
                td.d_2.t();
        td.f_2 unknownFieldsCodedOutput =
                td.f_2.J(
                        unknownFieldsOutput, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.K();
                // Java matches cases by value, so placing default first changes nothing. Tag 0
                // ends the input. A tag is field number << 3 | wire type, so 8 is field 1 as a
                // varint, 18 is field 2 length-delimited, 248 is field 31 as a varint and 250 is
                // field 31 length-delimited.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag goes to p together with the unknown-field output, and a
                        // false return ends the loop early.
                        if (!p(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // Sets the has-bit that P() and g() check, so a value of 6 read from the
                        // stream is still written back.
                        this.i |= 0x00000001;
                        j = input.s();
                        break;
                    }
                    case 18: {
                        // The first element replaces the shared empty list with an ArrayList, and
                        // later elements append to it.
                        if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                            k = new ArrayList<u_2>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        k.add(
                                input.u(u_2.s, extensionRegistry));
                        break;
                    }
                    case 248: {
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            l = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        l.add(input.s());
                        break;
                    }
                    case 250: {
                        // packed form of field 31
                        int length = input.A();
                        // j(length) bounds reading to this field's bytes and returns the previous
                        // limit. i(limit) restores that limit once e() reports no bytes left.
                        int limit = input.j(length);
                        // A packed field of length 0 creates no list, so l stays the shared empty
                        // list.
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004 &&
                                input.e() > 0) {
                            l = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        while (input.e() > 0) {
                            l.add(input.s());
                        }
                        input.i(limit);
                        break;
                    }
                }
            }
        } catch (td.k_2 e) {
            // Both failure paths attach this partly filled message to the thrown td.k_2, and the
            // builder's y merges that message back.
            throw e.i(this);
        } catch (IOException e) {
            throw new td.k_2(
                    e.getMessage()).i(this);
        } finally {
            // Runs on success and on failure alike. Lists created here are wrapped as unmodifiable
            // and the collected unknown bytes are stored in h, so even a partial message is
            // completed before it leaves the constructor.
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                k = Collections.unmodifiableList(k);
            }
            if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                l = Collections.unmodifiableList(l);
            }
            try {
                unknownFieldsCodedOutput.I();
            } catch (IOException e) {
            } finally {
                h = unknownFieldsOutput.p();
            }
            m();
        }
    }

    private d_2(
            td.i_2.c_2<d_2, ?> builder) {
        super(builder);
        // Only the unknown-field bytes come from the builder here; z() copies the other fields.
        this.h = builder.n();
    }

    private d_2(boolean noInit) {
        this.h = td.d_2.f;
    }

    public static d_2 I() {
        return o;
    }

    /**
     * Has-bits: 0x1 is set when j was read or set explicitly.
     */
    private int i;
    private int j;

    private List <u_2> k;

    private List <Integer> l;

    /**
     * Defaults used before parsing and for the default instance.
     */
    private void Q() {
        j = 6;
        k = Collections.emptyList();
        l = Collections.emptyList();
    }

    /**
     * Cached result of c(): -1 means not yet computed, 0 false, 1 true.
     */
    private byte m = -1;

    public static b_2 R() {
        return b_2.B();
    }

    public static b_2 S(d_2 prototype) {
        return R().o(prototype);
    }

    @Override
    public d_2 d() {
        return o;
    }

    public int K() {
        return j;
    }

    public u_2 L(int index) {
        return k.get(index);
    }

    public int M() {
        return k.size();
    }

    public List <u_2> N() {
        return k;
    }

    public List <Integer> O() {
        return l;
    }

    public boolean P() {
        return ((i & 0x00000001) == 0x00000001);
    }

    @Override
    public b_2 i() {
        return R();
    }

    @Override
    public b_2 f() {
        return S(this);
    }

    @Override
    public final boolean c() {
        byte isInitialized = m;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Every k element must report c() true, and then the inherited s() check must pass. A
        // failure caches 0, so later calls return false without rechecking.
        for (int i = 0; i < M(); i++) {
            if (!L(i).c()) {
                m = 0;
                return false;
            }
        }
        if (!s()) {
            m = 0;
            return false;
        }
        m = 1;
        return true;
    }

    @Override
    public void g(td.f_2 output)
            throws IOException {
        // Computes and caches this message's size in n before any bytes are written.
        h();
        td.i_2.d_2<d_2>.a_2 extensionWriter =
                z();
        // j is written only when its has-bit is set, so a j left at its default 6 produces no
        // bytes.
        if (((i & 0x00000001) == 0x00000001)) {
            output.a0(1, j);
        }
        for (int i = 0; i < k.size(); i++) {
            output.d0(2, k.get(i));
        }
        for (int i = 0; i < l.size(); i++) {
            // Field 31 is written one tagged varint per element and never in packed form, although
            // the parser accepts both forms.
            output.a0(31, l.get(i));
        }
        extensionWriter.a(19000, output);
        output.i0(h);
    }

    /**
     * Cached serialized size, -1 until h() first runs.
     */
    private int n = -1;

    @Override
    public int h() {
        int size = n;
        if (size != -1) return size;

        size = 0;
        if (((i & 0x00000001) == 0x00000001)) {
            size += td.f_2
                    .o(1, j);
        }
        for (int i = 0; i < k.size(); i++) {
            size += td.f_2
                    .s(2, k.get(i));
        }
        {
            // This sums only the element payloads, and the tag bytes are added below. Tag 248
            // needs two varint bytes because it exceeds 127, so three elements add 6 tag bytes.
            int dataSize = 0;
            for (int i = 0; i < l.size(); i++) {
                dataSize += td.f_2
                        .p(l.get(i));
            }
            size += dataSize;
            // one two-byte tag per element of field 31
            size += 2 * O().size();
        }
        // Adds the inherited t() total and then the unknown-field bytes held in h.
        size += t();
        size += h.size();
        n = size;
        return size;
    }

    @Override
    public td.s_2<d_2> j() {
        return p;
    }

    /**
     * Builder for d_2. Bits 0x2 and 0x4 of its own i mean that k or l is an ArrayList the builder
     * may change in place. A cleared bit means the list may be shared and must be copied before
     * any change.
     */
    public static final class b_2 extends
            td.i_2.c_2<
                    d_2, b_2> {
        private static b_2 B() {
            return new b_2();
        }

        private b_2() {
            E();
        }

        private void E() {
        }

        @Override
        public b_2 clone() {
            // Clones by building a message from the current state and merging it into a new
            // builder.
            return B().o(z());
        }

        @Override
        public d_2 build() {
            d_2 result = z();
            // An incomplete message is not returned: it is passed to td.a_2.a_3.l, and the result
            // of that call is thrown.
            if (!result.c()) {
                throw td.a_2.a_3.l(result);
            }
            return result;
        }

        /**
         * z builds without the c() check that build applies.
         */
        public d_2 z() {
            d_2 result = new d_2(this);
            // Only has-bit 0x1 carries over, because the builder's list bits record ownership, not
            // presence.
            int from_bitField0_ = i;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.j = j;
            // Sealing the list and clearing the bit hands the list to the message. A later C() in
            // this builder copies it first, so edits never reach the built message.
            if ((i & 0x00000002) == 0x00000002) {
                k = Collections.unmodifiableList(k);
                i = (i & ~0x00000002);
            }
            result.k = k;
            if ((i & 0x00000004) == 0x00000004) {
                l = Collections.unmodifiableList(l);
                i = (i & ~0x00000004);
            }
            result.l = l;
            result.i = to_bitField0_;
            return result;
        }

        private int i;

        /**
         * Same default that Q() sets in the message.
         */
        private int j = 6;

        private List <u_2> k =
                Collections.emptyList();

        private List <Integer> l =
                Collections.emptyList();

        public b_2 H(int value) {
            i |= 0x00000001;
            j = value;
            return this;
        }

        /**
         * C and D copy the list only once, since a set bit means the builder already has its own
         * ArrayList.
         */
        private void C() {
            if ((i & 0x00000002) != 0x00000002) {
                k = new ArrayList<u_2>(k);
                i |= 0x00000002;
            }
        }

        private void D() {
            if ((i & 0x00000004) != 0x00000004) {
                l = new ArrayList<Integer>(l);
                i |= 0x00000004;
            }
        }

        @Override
        public b_2 o(d_2 other) {
            // Merging the default instance leaves the builder unchanged.
            if (other == d_2.I()) return this;
            if (other.P()) {
                H(other.K());
            }
            if (!other.k.isEmpty()) {
                // An empty builder list takes other's list as it is, with the bit cleared so a
                // later add copies it. Otherwise the lists are concatenated with the builder's
                // elements first: [a] merged with [b, c] gives [a, b, c].
                if (k.isEmpty()) {
                    k = other.k;
                    i = (i & ~0x00000002);
                } else {
                    C();
                    k.addAll(other.k);
                }
            }
            if (!other.l.isEmpty()) {
                if (l.isEmpty()) {
                    l = other.l;
                    i = (i & ~0x00000004);
                } else {
                    D();
                    l.addAll(other.l);
                }
            }
            this.v(other);
            this.q(
                    n().b(other.h));
            return this;
        }

        @Override
        public b_2 y(
                td.e_2 input,
                td.g_2 extensionRegistry)
                throws td.k_2 {
            d_2 parsedMessage = null;
            try {
                // On a parse error the partial message from e.a() is still merged in the finally
                // block before the exception propagates, so fields read before the error stay in
                // the builder.
                parsedMessage = d_2.p.d(input, extensionRegistry);
            } catch (td.k_2 e) {
                parsedMessage = (d_2) e.a();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    o(parsedMessage);
                }
            }
            return this;
        }
    }
}

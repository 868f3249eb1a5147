/*
 * Subclass of cc.a0_2 that turns cc callable and property descriptors into local mc objects. Each
 * object is built from the owner that i resolves, the descriptor's name, and its l() and f()
 * values. g first tries to render a type through the local j_2 lookup and falls back to the
 * superclass when that fails. h routes type parameters through g.
 */
package mc;

public class d0_2 extends cc.a0_2 {
    // Falls back to b_2.i when the owner is not an i_2
    private static i_2 i(cc.d_2 container) {
        jc.d_2 declaration = container.h();
        // A container whose h() declaration is not an i_2, including a null declaration, gets the
        // shared b_2.i instead.
        return declaration instanceof i_2 ? (i_2) declaration : b_2.i;
    }

    @Override
    public jc.e_2 a(cc.i_2 callable) {
        return new j_2(
                i(callable), callable.getName(),
                callable.l(), callable.f());
    }

    @Override
    public jc.b_2 b(Class klass) {
        return g_2.a(klass);
    }

    @Override
    public jc.d_2 c(Class klass, String notation) {
        return new o_2(klass, notation);
    }

    @Override
    public jc.g_2 d(cc.n_2 property) {
        return new l_2<>(
                i(property), property.getName(),
                property.l(), property.f());
    }

    @Override
    public jc.j_2 e(cc.r_2 property) {
        return new q_2<>(
                i(property), property.getName(),
                property.l(), property.f());
    }

    @Override
    public jc.k_2 f(cc.t_2 property) {
        return new r_2<>(
                i(property), property.getName(),
                property.l(), property.f());
    }

    @Override
    public String g(cc.h_2 type) {
        jc.e_2 callable = lc.d_2.a(type);

        // Either lookup may return null, and either null falls through to the superclass
        // rendering.
        if (callable != null) {
            j_2 callableImpl = i0_2.c(callable);
            if (callableImpl != null) {
                return e0_2.a.e(callableImpl.p());
            }
        }

        return super.g(type);
    }

    @Override
    public String h(cc.m_2 typeParameter) {
        // Java compiles this call only because cc.m_2 is assignable to cc.h_2, so type parameters
        // reuse g's lookup and fallback.
        return g(typeParameter);
    }
}

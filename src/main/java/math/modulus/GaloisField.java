/*
 * Builds exponent and logarithm tables for the integers mod 929 from successive powers of 3, then
 * multiplies and inverts nonzero values by adding or negating logarithms mod 928. One shared
 * instance is made at class load. It also holds the zero and one polynomials that ModulusPoly
 * returns.
 */
package math.modulus;

/**
 * Arithmetic in the prime field GF(929).
 */
public final class GaloisField {
    public static final GaloisField instance;
    public final int[] expTable;
    public final int[] logTable;
    public final ModulusPoly zero;
    public final ModulusPoly one;

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        } else {
            // Since 3^928 is 1, exp[928 - log a] is a's inverse: for a = 3 the log is 1, and
            // exp[927] times 3 gives 1.
            return this.expTable[929 - this.logTable[a] - 1];
        }
    }

    public final int multiply(int a, int b) {
        return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % 928] : 0;
    }

    public final ModulusPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zero;
        } else {
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new ModulusPoly(this, coefficients);
        }
    }

    static {
        GaloisField field = new GaloisField();
        instance = field;
    }

    public GaloisField() {
        this.expTable = new int[929];
        this.logTable = new int[929];
        int x = 1;

        int i;
        for(i = 0; i < 929; ++i) {
            this.expTable[i] = x;
            x = x * 3 % 929;
        }

        for(i = 0; i < 928; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zero = new ModulusPoly(this, new int[]{0});
        this.one = new ModulusPoly(this, new int[]{1});
    }
}

/*
 * Represents a polynomial over the integers mod 929, keeping coefficients highest degree first,
 * with leading zeros stripped by the constructor. add, subtract, negate, multiply and
 * multiplyScalar reduce every entry mod 929 and use the owning GaloisField for coefficient
 * products. In trivial cases they return an operand or the field's zero instead of a new instance.
 * Mixing polynomials from different field objects throws IllegalArgumentException.
 */
package math.modulus;

import java.util.Objects;

/**
 * Polynomial over GF(929); coefficients are stored highest degree first.
 */
public final class ModulusPoly {
    /**
     * After the constructor, the first entry is nonzero unless the array is exactly [0].
     */
    public final int[] coefficients;
    public final GaloisField field;

    public final int getCoefficient(int degree) {
        // Indexes from the end: for [1, 0, 5], which is x^2 + 5, degree 0 gives 5 and degree 2
        // gives 1.
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    public final boolean isZero() {
        // Checking only the first entry is enough because normalization leaves a leading zero only
        // in [0].
        return this.coefficients[0] == 0;
    }

    public final ModulusPoly add(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (this.isZero()) {
            return other;
        } else if (other.isZero()) {
            return this;
        } else {
            int[] largerCoefficients = this.coefficients;
            int[] smallerCoefficients = other.coefficients;
            if (this.coefficients.length <= other.coefficients.length) {
                int[] temp = largerCoefficients;
                largerCoefficients = smallerCoefficients;
                smallerCoefficients = temp;
            }

            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            // Copies the larger polynomial's extra high-order terms as they are, then adds the
            // aligned tail: [1, 2, 3] + [4, 5] gives [1, 6, 8].
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

            for(int i = lengthDiff; i < largerCoefficients.length; ++i) {
                GaloisField field = this.field;
                // Both terms are below 929, so the sum stays under 1858 and one % 929 reduces it.
                int sum = smallerCoefficients[i - lengthDiff] + largerCoefficients[i];
                Objects.requireNonNull(field);
                sumDiff[i] = sum % 929;
            }

            return new ModulusPoly(this.field, sumDiff);
        }
    }

    public final ModulusPoly subtract(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else {
            // Adds the negation; a zero other returns this itself rather than a copy.
            return other.isZero() ? this : this.add(other.negate());
        }
    }

    public final ModulusPoly multiply(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (!this.isZero() && !other.isZero()) {
            int[] thisCoefficients = this.coefficients;
            int thisLength = thisCoefficients.length;
            int[] otherCoefficients = other.coefficients;
            int otherLength = otherCoefficients.length;
            // Degrees add, so lengths m and n give m + n - 1 entries; [1, 1] times [1, 1] gives
            // [1, 2, 1].
            int[] product = new int[thisLength + otherLength - 1];

            for(int i = 0; i < thisLength; ++i) {
                int thisCoefficient = thisCoefficients[i];
                for(int j = 0; j < otherLength; ++j) {
                    int index = i + j;
                    GaloisField field = this.field;
                    int previous = product[index];
                    // Each product comes from the field's log tables and is accumulated mod 929 at
                    // index i + j.
                    product[index] = (field.multiply(thisCoefficient, otherCoefficients[j]) + previous) % 929;
                }
            }

            return new ModulusPoly(this.field, product);
        } else {
            return this.field.zero;
        }
    }

    public final ModulusPoly negate() {
        int size = this.coefficients.length;
        int[] negativeCoefficients = new int[size];

        for(int i = 0; i < size; ++i) {
            GaloisField field = this.field;
            int coefficient = this.coefficients[i];
            Objects.requireNonNull(field);
            // The outer % 929 maps 0 to 0 rather than 929; 5 becomes 924.
            negativeCoefficients[i] = (929 - coefficient) % 929;
        }

        return new ModulusPoly(this.field, negativeCoefficients);
    }

    public final ModulusPoly multiplyScalar(int scalar) {
        // Scalar 0 returns the field's shared zero and scalar 1 this instance, without building a
        // new polynomial.
        if (scalar == 0) {
            return this.field.zero;
        } else if (scalar == 1) {
            return this;
        } else {
            int size = this.coefficients.length;
            int[] product = new int[size];

            for(int i = 0; i < size; ++i) {
                product[i] = this.field.multiply(this.coefficients[i], scalar);
            }

            return new ModulusPoly(this.field, product);
        }
    }

    public final int evaluate(int a) {
        int eval;
        // a = 0 needs only the constant term and a = 1 only the sum of coefficients. Any other
        // value uses Horner's rule, so 2x + 3 at a = 5 gives 2, then 5*2 + 3 = 13.
        if (a == 0) {
            eval = this.getCoefficient(0);
        } else {
            int size;
            if (a == 1) {
                int result = 0;
                size = this.coefficients.length;

                for(int i = 0; i < size; ++i) {
                    int coefficient = this.coefficients[i];
                    GaloisField field = this.field;
                    int sum = result + coefficient;
                    Objects.requireNonNull(field);
                    result = sum % 929;
                }

                eval = result;
            } else {
                int result = this.coefficients[0];
                size = this.coefficients.length;

                for(int i = 1; i < size; ++i) {
                    GaloisField field = this.field;
                    int sum = field.multiply(a, result) + this.coefficients[i];
                    Objects.requireNonNull(field);
                    result = sum % 929;
                }

                eval = result;
            }
        }

        return eval;
    }

    @Override
    public String toString() {
        // Walks degrees from highest to lowest, skips zero terms and prints a coefficient of 1
        // only for the constant, so [1, 0, 5] prints as x^2 + 5.
        StringBuilder result = new StringBuilder(8 * (this.coefficients.length - 1));

        int degree = this.coefficients.length;
        while (--degree >= 0) {
            int coefficient = this.getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }

                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
                }

                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }

        return result.toString();
    }

    public ModulusPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coefficientsLength = coefficients.length;
            int i;
            // Strips leading zeros so that isZero and the degree indexing hold: [0, 0, 3, 4]
            // becomes [3, 4], and an all-zero array collapses to [0].
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                for(i = 1; i < coefficientsLength && coefficients[i] == 0; ++i) {
                }

                if (i == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coefficientsLength - i];
                    System.arraycopy(coefficients, i, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                // Without leading zeros, the caller's array is kept as is, not copied, so later
                // writes to it change this polynomial.
                this.coefficients = coefficients;
            }

        }
    }
}

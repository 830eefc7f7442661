/*
 * Uses a lambda as a BinaryFunction, so that interface has exactly one abstract method; apply(2,
 * 3) gives 5.
 */
package functional;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BinaryFunctionTest {

    @Test
    public void lambdaIsABinaryFunction() {
        BinaryFunction<Integer, Integer, Integer> add = (a, b) -> a + b;
        assertEquals(5, (int) add.apply(2, 3));
    }
}

/*
 * Mutable holder of three ints, a label and a payload, all public. The constructors fill one to
 * three ints and leave the rest at 0 or null, and each with method sets one field and returns this
 * for chaining.
 */
package ru.talnelor.gamepadtester.util;

public class OptionsBuilder {

    public int first, second, third;
    public String label;
    public Object payload;

    public OptionsBuilder(int first) {
        this.first = first;
    }

    public OptionsBuilder(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public OptionsBuilder(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public OptionsBuilder withSecond(int second) {
        this.second = second;
        return this;
    }

    public OptionsBuilder withPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public OptionsBuilder withLabel(String label) {
        this.label = label;
        return this;
    }
}

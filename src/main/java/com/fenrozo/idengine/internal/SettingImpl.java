/*
 * Defines a setting with a default type, and the Type implementations that check values. TypeImpl
 * accepts instances of one class, RangeImpl accepts comparable values between inclusive bounds,
 * and ChoiceImpl accepts indices into a list of choices, not the choices themselves.
 */
package com.fenrozo.idengine.internal;

import com.fenrozo.idengine.api.Setting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SettingImpl extends CustomizableImpl implements Setting {
    private static final long serialVersionUID = 1L;

    private Type defaultType;

    public SettingImpl(long id, String name, String title, Type defaultType) {
        // Uses the title as the description as well.
        this(id, name, title, title, defaultType);
    }

    public SettingImpl(long id, String name, String title, String description, Type defaultType) throws IllegalArgumentException {
        super(id, name, title, description);
        this.defaultType = defaultType;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public Type getType() {
        return defaultType;
    }

    public static class TypeImpl implements Type, Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private Class<?> valueClass;

        public TypeImpl(String name, Class<?> valueClass) {
            this.name = name;
            this.valueClass = valueClass;
        }

        @Override
        public boolean isLegal(Object value) {
            if (valueClass == Void.class)
                return value == null;

            return valueClass.isInstance(value);
        }

        @Override
        public Class<?> valueClass() {
            return valueClass;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class RangeImpl<T extends Number> implements Range, Serializable {
        private static final long serialVersionUID = 1L;

        private T min;
        private T max;

        public RangeImpl(T min, T max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public T getMin() {
            return min;
        }

        @Override
        public T getMax() {
            return max;
        }

        @Override
        public boolean isLegal(Object value) {
            return (value instanceof Comparable)
                    && (((Comparable) value).compareTo(min) >= 0)
                    && (((Comparable) value).compareTo(max) <= 0);
        }

        @Override
        public Class<?> valueClass() {
            return min.getClass();
        }

        @Override
        public String toString() {
            return "Range(" + min + ", " + max + ")";
        }
    }

    /**
     * Choice values are indices, so a setting of this type stores an Integer position in choices
     * and not the chosen object.
     */
    public static class ChoiceImpl<T extends Serializable> implements Choice<T>, Serializable {
        private static final long serialVersionUID = 1L;

        protected ArrayList<T> choices = new ArrayList<>();

        /**
         * Copies the given elements into the list, so later changes to the source collection do
         * not reach it.
         */
        public ChoiceImpl(Collection<T> choices) {
            this.choices.addAll(choices);
        }

        public ChoiceImpl(T... choices) {
            for (int i = 0; i < choices.length; ++i)
                this.choices.add(choices[i]);
        }

        public void add(T choice) {
            choices.add(choice);
        }

        @Override
        public List<T> getChoices() {
            return choices;
        }

        @Override
        public boolean isLegal(Object value) {
            return (value instanceof Integer) && (((Integer) value >= 0) && ((Integer) value < choices.size()));
        }

        @Override
        public Integer getIndex(T value) {
            for (int i = 0; i < choices.size(); ++i) {
                if (InternalUtilities.eq(choices.get(i), value))
                    return i;
            }
            return null;
        }

        @Override
        public Class<?> valueClass() {
            return Integer.class;
        }

        @Override
        public String toString() {
            String range = "";
            for (int i = 0; i < choices.size(); ++i) {
                if (i == 0) {
                    range += i;
                } else {
                    range += ", " + i;
                }
            }
            return "Choice(" + range + ")";
        }
    }
}

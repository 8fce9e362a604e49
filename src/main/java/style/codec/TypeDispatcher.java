/*
 * Maps one fixed integer code to a family of codec types, so a single tracker class can serve many
 * layouts. The code is chosen once in the constructor and picks the matching case in every method.
 * type() returns the StructSize for that code, createValueType builds the value wrapper over a
 * SegmentBuilder, and createListType builds the list wrapper over a SegmentReader. createDefault
 * and createSized do not vary by code and go straight to the inherited create. Codes 0–28 have
 * their own cases; any other value, negative ones included, takes the default branch of every
 * switch.
 */
package style.codec;

import container.EntryType;
import container.MapType;
import container.SetType;
import container.ValueWrapper;

/**
 * Dispatches values to sub type trackers based on type.
 */
public final class TypeDispatcher extends tracker.ValueTracker {
    // Selects which type this dispatcher describes and which trackers it creates.
    public final int dispatch;

    /**
     * The dispatch code is stored without a range check; out-of-range codes are accepted here and
     * resolve later through the default branches.
     */
    public TypeDispatcher(int dispatch) {
        // Every instance passes the same fixed 16 to ValueTracker, whatever its dispatch code.
        super(16);
        this.dispatch = dispatch;
    }

    /**
     * Builds an instance from fixed arguments rather than caller-supplied ones: create receives
     * start 0, null, 0 and capacity 64.
     */
    @Override
    public final Object createDefault(org.capnproto.SegmentReader parent) {
        // Every case, default included, makes the identical create call, so the result here does
        // not depend on the dispatch code.
        switch (dispatch) {
            case 0:
                return create(parent, 0, null, 0, 64);
            case 1:
                return create(parent, 0, null, 0, 64);
            case 2:
                return create(parent, 0, null, 0, 64);
            case 3:
                return create(parent, 0, null, 0, 64);
            case 4:
                return create(parent, 0, null, 0, 64);
            case 5:
                return create(parent, 0, null, 0, 64);
            case 6:
                return create(parent, 0, null, 0, 64);
            case 7:
                return create(parent, 0, null, 0, 64);
            case 8:
                return create(parent, 0, null, 0, 64);
            case 9:
                return create(parent, 0, null, 0, 64);
            case 10:
                return create(parent, 0, null, 0, 64);
            case 11:
                return create(parent, 0, null, 0, 64);
            case 12:
                return create(parent, 0, null, 0, 64);
            case 13:
                return create(parent, 0, null, 0, 64);
            case 14:
                return create(parent, 0, null, 0, 64);
            case 15:
                return create(parent, 0, null, 0, 64);
            case 16:
                return create(parent, 0, null, 0, 64);
            case 17:
                return create(parent, 0, null, 0, 64);
            case 18:
                return create(parent, 0, null, 0, 64);
            case 19:
                return create(parent, 0, null, 0, 64);
            case 20:
                return create(parent, 0, null, 0, 64);
            case 21:
                return create(parent, 0, null, 0, 64);
            case 22:
                return create(parent, 0, null, 0, 64);
            case 23:
                return create(parent, 0, null, 0, 64);
            case 24:
                return create(parent, 0, null, 0, 64);
            case 25:
                return create(parent, 0, null, 0, 64);
            case 26:
                return create(parent, 0, null, 0, 64);
            case 27:
                return create(parent, 0, null, 0, 64);
            case 28:
                return create(parent, 0, null, 0, 64);
            default:
                return create(parent, 0, null, 0, 64);
        }
    }

    /**
     * Works like createDefault but forwards the caller's start and capacity; for example
     * createSized(p, 8, 128) becomes create(p, 8, null, 0, 128).
     */
    @Override
    public final Object createSized(org.capnproto.SegmentReader parent, int start, int capacity) {
        // All branches make the same call, so dispatch does not change what reaches create; start
        // and capacity are not range-checked here.
        switch (dispatch) {
            case 0:
                return create(parent, start, null, 0, capacity);
            case 1:
                return create(parent, start, null, 0, capacity);
            case 2:
                return create(parent, start, null, 0, capacity);
            case 3:
                return create(parent, start, null, 0, capacity);
            case 4:
                return create(parent, start, null, 0, capacity);
            case 5:
                return create(parent, start, null, 0, capacity);
            case 6:
                return create(parent, start, null, 0, capacity);
            case 7:
                return create(parent, start, null, 0, capacity);
            case 8:
                return create(parent, start, null, 0, capacity);
            case 9:
                return create(parent, start, null, 0, capacity);
            case 10:
                return create(parent, start, null, 0, capacity);
            case 11:
                return create(parent, start, null, 0, capacity);
            case 12:
                return create(parent, start, null, 0, capacity);
            case 13:
                return create(parent, start, null, 0, capacity);
            case 14:
                return create(parent, start, null, 0, capacity);
            case 15:
                return create(parent, start, null, 0, capacity);
            case 16:
                return create(parent, start, null, 0, capacity);
            case 17:
                return create(parent, start, null, 0, capacity);
            case 18:
                return create(parent, start, null, 0, capacity);
            case 19:
                return create(parent, start, null, 0, capacity);
            case 20:
                return create(parent, start, null, 0, capacity);
            case 21:
                return create(parent, start, null, 0, capacity);
            case 22:
                return create(parent, start, null, 0, capacity);
            case 23:
                return create(parent, start, null, 0, capacity);
            case 24:
                return create(parent, start, null, 0, capacity);
            case 25:
                return create(parent, start, null, 0, capacity);
            case 26:
                return create(parent, start, null, 0, capacity);
            case 27:
                return create(parent, start, null, 0, capacity);
            case 28:
                return create(parent, start, null, 0, capacity);
            default:
                return create(parent, start, null, 0, capacity);
        }
    }

    /**
     * Reports the struct layout for this code from four constant holders by range: 0–3 from
     * ValueTypes, 4–9 from PackedTypes, 10–20 from ContainerTypes, 21–26 from CompositeTypes, then
     * ExtraTypes for 27 and SpecialTypes for 28 and the default.
     */
    @Override
    public final org.capnproto.StructSize type() {
        switch (dispatch) {
            // Codes 0–3 read the StructSize constants declared next to the shared dispatchers in
            // ValueTypes; for code 2 that is INT_TYPE, four data words and one pointer.
            case 0:
                return ValueTypes.BYTE_TYPE;
            case 1:
                return ValueTypes.SHORT_TYPE;
            case 2:
                return ValueTypes.INT_TYPE;
            case 3:
                return ValueTypes.LONG_TYPE;
            case 4:
                return packed.PackedTypes.LIST_TYPE;
            case 5:
                return packed.PackedTypes.ARRAY_TYPE;
            case 6:
                return packed.PackedTypes.VALUE_TYPE;
            case 7:
                return packed.PackedTypes.NUMBER_TYPE;
            case 8:
                return packed.PackedTypes.FLAG_TYPE;
            case 9:
                return packed.PackedTypes.TEXT_TYPE;
            case 10:
                return container.ContainerTypes.CONTAINER;
            case 11:
                return container.ContainerTypes.TUPLE;
            case 12:
                return container.ContainerTypes.OBJECT;
            case 13:
                return container.ContainerTypes.PLAIN;
            case 14:
                return container.ContainerTypes.ARRAY;
            case 15:
                return container.ContainerTypes.RECORD;
            case 16:
                return container.ContainerTypes.MAP;
            case 17:
                return container.ContainerTypes.SET;
            case 18:
                return container.ContainerTypes.SIMPLE;
            case 19:
                return container.ContainerTypes.BASIC;
            case 20:
                return container.ContainerTypes.WRAPPER;
            case 21:
                return composite.CompositeTypes.COMPOSITE;
            case 22:
                return composite.CompositeTypes.COMPOSITE_LIST;
            case 23:
                return composite.CompositeTypes.STRUCT;
            case 24:
                return composite.CompositeTypes.UNION;
            case 25:
                return composite.CompositeTypes.VARIANT;
            case 26:
                return composite.CompositeTypes.SEQUENCE;
            case 27:
                return extra.ExtraTypes.EXTRA;
            case 28:
                return special.SpecialTypes.SPECIAL;
            // Any code outside 0–28 reports FALLBACK, matching the FallbackValueType that
            // createValueType builds for the same codes.
            default:
                return special.SpecialTypes.FALLBACK;
        }
    }

    /**
     * Builds the value-side wrapper and passes all five arguments unchanged to the chosen
     * constructor. Many codes share ScalarValueType as a catch-all, while others get a type from
     * the same package family as their StructSize in type().
     */
    @Override
    public final Object createValueType(org.capnproto.SegmentBuilder parent, int property, int support, int positions, short type) {
        switch (dispatch) {
            // Codes 0–3 map to four separate types from this package: 0 scalar, 1 number, 2 color
            // and 3 bool. CUSTOM_CODEC in ValueTypes is built with code 3, so it yields
            // BoolValueType values.
            case 0:
                return new ScalarValueType(parent, property, support, positions, type);
            case 1:
                return new NumberValueType(parent, property, support, positions, type);
            case 2:
                return new ColorValueType(parent, property, support, positions, type);
            case 3:
                return new BoolValueType(parent, property, support, positions, type);
            // Codes 4 and 5 have packed StructSizes but still build plain ScalarValueType values;
            // their specialised types appear only on the list side.
            case 4:
                return new ScalarValueType(parent, property, support, positions, type);
            case 5:
                return new ScalarValueType(parent, property, support, positions, type);
            case 6:
                return new packed.PackedValue(parent, property, support, positions, type);
            case 7:
                return new packed.PackedNumber(parent, property, support, positions, type);
            case 8:
                return new packed.PackedFlag(parent, property, support, positions, type);
            case 9:
                return new packed.PackedText(parent, property, support, positions, type);
            case 10:
                return new container.ContainerValueType(parent, property, support, positions, type);
            // Codes 11, 12 and 13 share ScalarValueType here, although createListType gives 11
            // TupleType and 12 ObjectType.
            case 11:
                return new ScalarValueType(parent, property, support, positions, type);
            case 12:
                return new ScalarValueType(parent, property, support, positions, type);
            case 13:
                return new ScalarValueType(parent, property, support, positions, type);
            case 14:
                return new container.ArrayValueType(parent, property, support, positions, type);
            case 15:
                return new container.RecordType(parent, property, support, positions, type);
            // Code 16 builds a scalar value while its list form is MapType, so a map has a
            // dedicated type only on the list side.
            case 16:
                return new ScalarValueType(parent, property, support, positions, type);
            // Code 17 reverses the pattern of 16: SetType on the value side and a plain
            // CollectionValueType for lists.
            case 17:
                return new SetType(parent, property, support, positions, type);
            case 18:
                return new ScalarValueType(parent, property, support, positions, type);
            case 19:
                return new ScalarValueType(parent, property, support, positions, type);
            // Code 20 pairs ValueWrapper here with EntryType in createListType, both from the
            // container package.
            case 20:
                return new ValueWrapper(parent, property, support, positions, type);
            case 21:
                return new composite.CompositeValueType(parent, property, support, positions, type);
            // Code 22 reports COMPOSITE_LIST; its value stays scalar and only its list side,
            // CompositeListType, is specialised.
            case 22:
                return new ScalarValueType(parent, property, support, positions, type);
            case 23:
                return new composite.StructType(parent, property, support, positions, type);
            case 24:
                return new composite.UnionType(parent, property, support, positions, type);
            case 25:
                return new composite.VariantType(parent, property, support, positions, type);
            // Code 26 likewise builds a scalar value and leaves its specialised type,
            // SequenceType, to the list side.
            case 26:
                return new ScalarValueType(parent, property, support, positions, type);
            case 27:
                return new extra.ExtraValueType(parent, property, support, positions, type);
            case 28:
                return new special.SpecialValueType(parent, property, support, positions, type);
            // Every unknown code builds FallbackValueType, so an unexpected code still yields an
            // object instead of throwing.
            default:
                return new special.FallbackValueType(parent, property, support, positions, type);
        }
    }

    /**
     * Builds the list-side wrapper over a SegmentReader and forwards size with the other
     * arguments. CollectionValueType is the shared default for every code without a dedicated list
     * type.
     */
    @Override
    public final Object createListType(org.capnproto.SegmentReader parent, int property, int support, int positions, short type, int size) {
        switch (dispatch) {
            // Only code 0 uses ListValueType, and codes 1–3 use CollectionValueType; so for code 3
            // the pairing is BoolValueType values with CollectionValueType lists.
            case 0:
                return new ListValueType(parent, property, support, positions, type, size);
            case 1:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 2:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 3:
                return new CollectionValueType(parent, property, support, positions, type, size);
            // Codes 4 and 5 are the only packed codes with list-specific types, PackedList and
            // PackedArray; codes 6–9 are specialised only on the value side.
            case 4:
                return new packed.PackedList(parent, property, support, positions, type, size);
            case 5:
                return new packed.PackedArray(parent, property, support, positions, type, size);
            case 6:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 7:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 8:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 9:
                return new CollectionValueType(parent, property, support, positions, type, size);
            // Codes 10, 11, 12 and 14 get container list types; 13 and 15 use the generic
            // collection, and 15 is specialised as RecordType on the value side instead.
            case 10:
                return new container.ContainerListType(parent, property, support, positions, type, size);
            case 11:
                return new container.TupleType(parent, property, support, positions, type, size);
            case 12:
                return new container.ObjectType(parent, property, support, positions, type, size);
            case 13:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 14:
                return new container.ArrayListType(parent, property, support, positions, type, size);
            case 15:
                return new CollectionValueType(parent, property, support, positions, type, size);
            // For code 16, type() gives MAP, createValueType gives ScalarValueType, and this
            // branch gives MapType for a list of the given size.
            case 16:
                return new MapType(parent, property, support, positions, type, size);
            case 17:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 18:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 19:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 20:
                return new EntryType(parent, property, support, positions, type, size);
            case 21:
                return new CollectionValueType(parent, property, support, positions, type, size);
            // Among composite codes 21–26, only 22 and 26 have list types here; 21, 23, 24 and 25
            // use CollectionValueType and are specialised on the value side.
            case 22:
                return new composite.CompositeListType(parent, property, support, positions, type, size);
            case 23:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 24:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 25:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 26:
                return new composite.SequenceType(parent, property, support, positions, type, size);
            case 27:
                return new CollectionValueType(parent, property, support, positions, type, size);
            case 28:
                return new CollectionValueType(parent, property, support, positions, type, size);
            // Codes 27, 28 and every unknown code get CollectionValueType lists; unlike
            // createValueType, there is no fallback-specific list class.
            default:
                return new CollectionValueType(parent, property, support, positions, type, size);
        }
    }
}

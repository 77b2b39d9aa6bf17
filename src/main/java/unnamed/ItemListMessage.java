/*
 * Reads and writes a message whose only known field, number 1, is a repeated list of Item
 * messages; any other field is handed to the superclass as an unknown field. mergeFrom() appends
 * each run of field-1 entries to items. writeTo() and computeSize() walk the same non-null
 * entries, so the written bytes match the computed size. equals() and hashCode() both treat null
 * and empty unknown fields alike.
 */
package unnamed;

import java.io.IOException;

/**
 * Message holding a repeated list of {@link Item} entries in field 1.
 *
 * @see Item
 */
public final class ItemListMessage extends ExtendableMessage<ItemListMessage> {

    public Item[] items;

    public ItemListMessage() {
        // Starts as an empty array rather than null, though each method here also handles a null
        // array.
        items = Item.emptyArray();
        super.unknownFields = null;
        cachedSize = -1;
    }

    @Override
    public final CachedSizeMessage mergeFrom(CodedInputReader nd) throws IOException {
        while (true) {
            int tag = nd.readTag();
            switch (tag) {
                // Tag 0 marks the end of input, so merging stops with what has been read so far.
                case 0: return this;
                // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10, the
                // length-delimited form used for embedded messages.
                case 10: {
                    // Field 1: append all consecutive entries to the existing array.
                    int adt = RepeatedFieldUtil.getRepeatedFieldCount(nd, 10);
                    int i = items == null ? 0 : items.length;
                    Item newItems[] = new Item[i + adt];
                    if (i != 0) {
                        System.arraycopy(items, 0, newItems, 0, i);
                    }
                    // Every new entry but the last is followed by readTag(), which consumes the
                    // next field-1 tag. The last entry is not, so the outer loop reads the tag
                    // after the run. For example, with 2 existing items and 3 new ones, indexes 2
                    // and 3 are read here and index 4 below.
                    for(; i < -1 + newItems.length; i++){
                        newItems[i] = new Item();
                        nd.readMessage(newItems[i]);
                        nd.readTag();
                    }
                    newItems[i] = new Item();
                    nd.readMessage(newItems[i]);
                    items = newItems;
                    break;
                }
                default: {
                    // A false result stops parsing and returns the message as merged so far.
                    if (!super.parseUnknownField(nd, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputWriter od) throws ProtoCodec.ProtoParseException, MessageException {
        if ((items != null) && (items.length > 0)) {
            for (int i = 0; i < items.length; i++) {
                Item item = items[i];
                if (item != null) {
                    od.writeMessage(1, item);
                }
            }
        }
        // Unknown fields are written after all field-1 entries.
        super.writeTo(od);
    }

    @Override
    public final int computeSize(){
        int size = super.computeSize();
        if ((items != null) && (items.length > 0)) {
            for (int i = 0; i < items.length; i++) {
                Item item = items[i];
                if (item != null) {
                    // Must count exactly the entries that writeTo() writes, skipping nulls in the
                    // same way, or the size will not match the output.
                    size += CodedOutputWriter.computeMessageSize(1, item);
                }
            }
        }
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemListMessage)) {
            return false;
        }
        ItemListMessage other = (ItemListMessage) obj;
        if (!ArrayUtil.arrayEquals(items, other.items)) {
            return false;
        }
        // A null unknown-field set and an empty one count as equal.
        if ((super.unknownFields == null) || (super.unknownFields.isEmpty())) {
            return (other.unknownFields == null) || (other.unknownFields.isEmpty());
        }
        return super.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31. The null-or-empty rule below matches equals(), so equal messages hash
        // alike.
        int result = 527 + ItemListMessage.class.getName().hashCode();
        result = 31 * result + ArrayUtil.arrayHashCode(items);
        result = 31 * result + ((super.unknownFields == null) || super.unknownFields.isEmpty() ? 0 : this.unknownFields.hashCode());
        return result;
    }
}

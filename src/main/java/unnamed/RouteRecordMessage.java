/*
 * Protocol-buffer message with four repeated fields: 1 and 2 are int64 arrays (primaryIds,
 * secondaryIds), 3 and 4 are NestedRecord and NestedSubRecord messages. mergeFrom reads tags until
 * 0, appending each value to the existing arrays, so merging twice concatenates. writeTo emits
 * every element with its own tag, and computeSize must count exactly those bytes. equals and
 * hashCode cover all four arrays plus unknownFields, treating null and empty unknownFields alike.
 */
package unnamed;

import java.io.IOException;

public final class RouteRecordMessage extends ExtendableMessage<RouteRecordMessage>
{

    /**
     * Arrays start as shared empty constants rather than null; a cachedSize of -1 differs from any
     * real computed size.
     */
    public RouteRecordMessage()
    {
        primaryIds = RepeatedFieldUtil.EMPTY_LONGS;
        secondaryIds = RepeatedFieldUtil.EMPTY_LONGS;
        nestedRecords = NestedRecord.emptyArray();
        nestedSubRecords = NestedSubRecord.emptyArray();
        unknownFields = null;
        cachedSize = -1;
    }

    @Override
    public final CachedSizeMessage mergeFrom(CodedInputReader codedinputreader)
        throws IOException
    {
        while (true)
        {
            // Tags follow the protobuf rule field << 3 | wire type: 8 and 16 are fields 1 and 2 as
            // single varints, 10 and 18 the same fields packed, 26 and 34 fields 3 and 4 as
            // length-delimited messages.
            int tag = codedinputreader.readTag();
            switch (tag)
            {
            // Tag 0 signals no more input and ends the merge.
            case 0:
                return this;

            case 8:
            {
                // Counts how many values in a row carry this same tag, including the current one,
                // so one new array holds the whole run.
                int length = RepeatedFieldUtil.repeatedFieldLength(codedinputreader, 8);
                long[] current = primaryIds;
                int i;
                if (current == null)
                    i = 0;
                else
                    i = current.length;
                // Example: two existing ids and a run of three tag-8 values give a new array of
                // length 5, with slots 0 and 1 copied over.
                long[] merged = new long[length + i];
                if (i != 0)
                    System.arraycopy(current, 0, merged, 0, i);
                // Inside the run each value is followed by readTag, which consumes the repeated
                // tag before the next value; the last value is read after the loop so the tag
                // ending the run is left for the outer readTag.
                for (; i < merged.length - 1; i++)
                {
                    merged[i] = codedinputreader.readInt64();
                    codedinputreader.readTag();
                }
                merged[i] = codedinputreader.readInt64();
                primaryIds = merged;
                break;
            }

            // packed form of field 1
            case 10:
            {
                // The varint length bounds the packed payload; pushLimit returns the previous
                // limit so popLimit can restore it afterwards.
                int limit = codedinputreader.pushLimit(codedinputreader.readRawVarint32());
                int start = codedinputreader.getPosition();
                int count = 0;
                // The first pass only counts varints to size the array, and rewindTo returns to
                // the payload start so the second pass stores them; three varints appended to an
                // empty array give length 3.
                while (codedinputreader.bytesUntilLimit() > 0)
                {
                    codedinputreader.readInt64();
                    count++;
                }
                codedinputreader.rewindTo(start);
                long[] current = primaryIds;
                int i;
                if (current == null)
                    i = 0;
                else
                    i = current.length;
                long[] merged = new long[count + i];
                if (i != 0)
                    System.arraycopy(current, 0, merged, 0, i);
                // No tags sit between packed values, so every element, including the last, is read
                // the same way.
                for (; i < merged.length; i++)
                    merged[i] = codedinputreader.readInt64();
                primaryIds = merged;
                codedinputreader.popLimit(limit);
                break;
            }

            // Field 2 unpacked, handled exactly like tag 8 but into secondaryIds.
            case 16:
            {
                int length = RepeatedFieldUtil.repeatedFieldLength(codedinputreader, 16);
                long[] current = secondaryIds;
                int i;
                if (current == null)
                    i = 0;
                else
                    i = current.length;
                long[] merged = new long[length + i];
                if (i != 0)
                    System.arraycopy(current, 0, merged, 0, i);
                for (; i < merged.length - 1; i++)
                {
                    merged[i] = codedinputreader.readInt64();
                    codedinputreader.readTag();
                }
                merged[i] = codedinputreader.readInt64();
                secondaryIds = merged;
                break;
            }

            // packed form of field 2
            case 18:
            {
                // Same two-pass count, rewind and fill as the packed field 1 case, targeting
                // secondaryIds.
                int limit = codedinputreader.pushLimit(codedinputreader.readRawVarint32());
                int start = codedinputreader.getPosition();
                int count = 0;
                while (codedinputreader.bytesUntilLimit() > 0)
                {
                    codedinputreader.readInt64();
                    count++;
                }
                codedinputreader.rewindTo(start);
                long[] current = secondaryIds;
                int i;
                if (current == null)
                    i = 0;
                else
                    i = current.length;
                long[] merged = new long[count + i];
                if (i != 0)
                    System.arraycopy(current, 0, merged, 0, i);
                for (; i < merged.length; i++)
                    merged[i] = codedinputreader.readInt64();
                secondaryIds = merged;
                codedinputreader.popLimit(limit);
                break;
            }

            // Field 3: each element is a fresh NestedRecord filled by readMessage from its
            // length-delimited bytes; tags between elements are consumed as in the int64 runs.
            case 26:
            {
                int length = RepeatedFieldUtil.repeatedFieldLength(codedinputreader, 26);
                NestedRecord[] current = nestedRecords;
                int i;
                if (current == null)
                    i = 0;
                else
                    i = current.length;
                NestedRecord[] merged = new NestedRecord[length + i];
                if (i != 0)
                    System.arraycopy(current, 0, merged, 0, i);
                for (; i < merged.length - 1; i++)
                {
                    merged[i] = new NestedRecord();
                    codedinputreader.readMessage(merged[i]);
                    codedinputreader.readTag();
                }
                merged[i] = new NestedRecord();
                codedinputreader.readMessage(merged[i]);
                nestedRecords = merged;
                break;
            }

            // Field 4 follows the same pattern with NestedSubRecord.
            case 34:
            {
                int length = RepeatedFieldUtil.repeatedFieldLength(codedinputreader, 34);
                NestedSubRecord[] current = nestedSubRecords;
                int i;
                if (current == null)
                    i = 0;
                else
                    i = current.length;
                NestedSubRecord[] merged = new NestedSubRecord[length + i];
                if (i != 0)
                    System.arraycopy(current, 0, merged, 0, i);
                for (; i < merged.length - 1; i++)
                {
                    merged[i] = new NestedSubRecord();
                    codedinputreader.readMessage(merged[i]);
                    codedinputreader.readTag();
                }
                merged[i] = new NestedSubRecord();
                codedinputreader.readMessage(merged[i]);
                nestedSubRecords = merged;
                break;
            }

            default:
                // Any other tag goes to the superclass; when it reports false, parsing stops and
                // returns the message as merged so far instead of throwing.
                if (!super.parseUnknownField(codedinputreader, tag))
                    return this;
                break;
            }
        }
    }

    /**
     * Fields go out in number order; int64 values always use the unpacked form, one tag per value,
     * even though mergeFrom also accepts packed input.
     */
    @Override
    public final void writeTo(CodedOutputWriter codedoutputwriter)
        throws ProtoException.ProtoParseException, MessageException
    {
        if (primaryIds != null && primaryIds.length > 0)
        {
            for (int i = 0; i < primaryIds.length; i++)
                codedoutputwriter.writeInt64(1, primaryIds[i]);

        }
        if (secondaryIds != null && secondaryIds.length > 0)
        {
            for (int i = 0; i < secondaryIds.length; i++)
                codedoutputwriter.writeInt64(2, secondaryIds[i]);

        }
        if (nestedRecords != null && nestedRecords.length > 0)
        {
            for (int i = 0; i < nestedRecords.length; i++)
            {
                NestedRecord nestedrecord = nestedRecords[i];
                // Null slots in the nested arrays are skipped here and in computeSize, so the
                // written bytes and the computed size agree.
                if (nestedrecord != null)
                    codedoutputwriter.writeMessage(3, nestedrecord);
            }

        }
        if (nestedSubRecords != null && nestedSubRecords.length > 0)
        {
            for (int i = 0; i < nestedSubRecords.length; i++)
            {
                NestedSubRecord nestedsubrecord = nestedSubRecords[i];
                if (nestedsubrecord != null)
                    codedoutputwriter.writeMessage(4, nestedsubrecord);
            }

        }
        // Superclass content is written after the four known fields.
        super.writeTo(codedoutputwriter);
    }

    @Override
    public final int computeSize()
    {
        int size = super.computeSize();
        if (primaryIds != null && primaryIds.length > 0)
        {
            int dataSize = 0;
            for (int i = 0; i < primaryIds.length; i++)
                dataSize += CodedOutputWriter.computeInt64SizeNoTag(primaryIds[i]);

            // Each unpacked int64 costs its varint size plus one tag byte, since tags 8 and 16 fit
            // in one byte; primaryIds {1, 300} add 1 + 2 varint bytes and 2 tag bytes, 5 in all.
            size = size + dataSize + primaryIds.length * 1;
        }
        if (secondaryIds != null && secondaryIds.length > 0)
        {
            int dataSize = 0;
            for (int i = 0; i < secondaryIds.length; i++)
                dataSize += CodedOutputWriter.computeInt64SizeNoTag(secondaryIds[i]);

            size = size + dataSize + secondaryIds.length * 1;
        }
        if (nestedRecords != null && nestedRecords.length > 0)
        {
            for (int i = 0; i < nestedRecords.length; i++)
            {
                NestedRecord nestedrecord = nestedRecords[i];
                if (nestedrecord != null)
                    size += CodedOutputWriter.computeMessageSize(3, nestedrecord);
            }

        }
        if (nestedSubRecords != null && nestedSubRecords.length > 0)
        {
            for (int i = 0; i < nestedSubRecords.length; i++)
            {
                NestedSubRecord nestedsubrecord = nestedSubRecords[i];
                if (nestedsubrecord != null)
                    size += CodedOutputWriter.computeMessageSize(4, nestedsubrecord);
            }

        }
        return size;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof RouteRecordMessage))
            return false;
        RouteRecordMessage other = (RouteRecordMessage)obj;
        // Array contents are compared element by element through ArrayUtil, not by reference.
        if (!ArrayUtil.arrayEquals(primaryIds, other.primaryIds))
            return false;
        if (!ArrayUtil.arrayEquals(secondaryIds, other.secondaryIds))
            return false;
        if (!ArrayUtil.arrayEquals(nestedRecords, other.nestedRecords))
            return false;
        if (!ArrayUtil.arrayEquals(nestedSubRecords, other.nestedSubRecords))
            return false;
        // Null and empty unknownFields count as equal to each other; non-empty ones must match by
        // equals.
        if (unknownFields != null && !unknownFields.isEmpty())
            return unknownFields.equals(other.unknownFields);
        return other.unknownFields == null || other.unknownFields.isEmpty();
    }

    @Override
    public final int hashCode()
    {
        // Seeds with the class name hash, then folds each array hash in with multiplier 31 in
        // field order 1, 2, 3, 4.
        int i = (RouteRecordMessage.class.getName().hashCode() + 527) * 31 + ArrayUtil.arrayHashCode(primaryIds);
        int secondaryHash = ArrayUtil.arrayHashCode(secondaryIds);
        int recordsHash = ArrayUtil.arrayHashCode(nestedRecords);
        int subRecordsHash = ArrayUtil.arrayHashCode(nestedSubRecords);
        int combined = ((i * 31 + secondaryHash) * 31 + recordsHash) * 31 + subRecordsHash;
        int unknownHash;
        // Null and empty unknownFields both hash to 0, matching how equals treats them.
        if (unknownFields == null || unknownFields.isEmpty())
            unknownHash = 0;
        else
            unknownHash = unknownFields.hashCode();
        return combined * 31 + unknownHash;
    }

    /**
     * mergeFrom, writeTo and computeSize all treat a null array as empty.
     */
    public long primaryIds[];
    public NestedRecord nestedRecords[];
    public long secondaryIds[];
    public NestedSubRecord nestedSubRecords[];
}

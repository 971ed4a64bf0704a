package com.elrinex.utils.gson.stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a JSON encoded value to a stream, one token at a time. The stream
 * includes both literal values (strings, numbers, booleans and nulls) as well
 * as the begin and end delimiters of objects and arrays.
 * 
 * <h3>Encoding JSON</h3> To encode your data as JSON, create a new
 * {@code JsonWriter}. Each JSON document must contain one top-level array
 * or object. Call methods on the writer as you walk the structure's contents,
 * nesting arrays and objects as necessary:
 * <ul>
 * <li>To write <strong>arrays</strong>, first call {@link #beginArray()}.
 * Write each of the array's elements with the appropriate {@link #stringValue}, 
 * {@link #numberValue(Number)}, {@link #booleanValue(boolean)},
 * {@link #nullValue()}, {@link #beginObject()}, {@link #beginArray()} methods. 
 * Finally close the array using {@link #endArray()}.
 * <li>To write <strong>objects</strong>, first call {@link #beginObject()}.
 * Write each of the object's properties by alternating calls to
 * {@link #name} with the property's value. Write property values with the
 * appropriate {@link #stringValue}, {@link #numberValue(Number)},
 * {@link #booleanValue(boolean)}, {@link #nullValue()},
 * {@link #beginObject()}, {@link #beginArray()} method. Finally close the
 * object using {@link #endObject()}.
 * </ul>
 * 
 * <p>Each {@code JsonWriter} may be used to write a single JSON stream.
 * Instances of this class are not thread safe. Calls that would result in a
 * malformed JSON string will fail with an {@link IllegalStateException}.
 */
public final class JsonWriter implements Closeable {

    /**
     * The destination; every token is written straight to it, and this class only flushes or
     * closes it when asked.
     */
    private final Writer			out;

    /**
     * Stack of nesting states. The bottom entry is always a document scope because closeScope pops
     * only array or object scopes, so the stack is never empty and peekScope can always read the
     * top.
     */
    private final List<JsonScope>	scopeStack	= new ArrayList<JsonScope>();
    {
        // Seeds the bottom document scope before the constructor body runs; newline() counts
        // indentation from the entry above it.
        scopeStack.add(JsonScope.EMPTY_DOCUMENT);
    }

    /**
     * The name/value separator; either ":" or ": ".
     */
    private String					separator	= ":";

    /**
     * Lenient allows any top-level value and lets numberValue pass NaN and infinities; doubleValue
     * rejects them regardless.
     */
    private boolean					lenient;
    private boolean					htmlSafe;
    /**
     * Null means compact output, and newline() then writes nothing.
     */
    private String					indent;

    public JsonWriter(Writer out) {
        if (out == null) { throw new NullPointerException("out == null"); }
        this.out = out;
    }

    /**
     * Sets the indentation string to be repeated for each level of indentation
     * in the encoded document. If {@code indent.isEmpty()} the encoded document
     * will be compact. Otherwise the encoded document will be more
     * human-readable.
     * 
     * @param indent
     *            a string containing only whitespace.
     */
    public void setIndent(String indent) {
        // An empty string turns indentation off; a null argument throws NullPointerException here.
        if (indent.length() == 0) {
            this.indent = null;
            this.separator = ":";
        } else {
            this.indent = indent;
            // Indented output also puts a space after the colon, e.g. "a": 1 instead of "a":1.
            this.separator = ": ";
        }
    }

    /**
     * Returns true if this writer has relaxed syntax rules.
     */
    public boolean isLenient() {
        return lenient;
    }

    /**
     * Configure this writer to relax its syntax rules. By default, this writer
     * only emits well-formed JSON. Setting the writer to lenient permits the
     * following:
     * <ul>
     * <li>Top-level values of any type. With strict writing, the top-level
     * value must be an object or an array.
     * <li>Numbers passed to {@link #numberValue(Number)} may be
     * {@link Double#isNaN() NaNs} or {@link Double#isInfinite() infinities}.
     * </ul>
     */
    public void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    /**
     * Returns true if this writer writes JSON that's safe for inclusion in HTML
     * and XML documents.
     */
    public boolean isHtmlSafe() {
        return htmlSafe;
    }

    /**
     * Sets whether this writer should transform the output to make it safe for
     * inclusion in HTML and XML documents.
     * 
     * @param htmlSafe
     *            true if the output should be html-safe, false if the output
     *            should not be altered. See {@link #isHtmlSafe}.
     */
    public void setHtmlSafe(boolean htmlSafe) {
        this.htmlSafe = htmlSafe;
    }

    /**
     * Begins encoding a new array. Each call to this method must be paired with
     * a call to {@link #endArray}.
     * 
     * @return this writer.
     */
    public JsonWriter beginArray() throws IOException {
        return open(JsonScope.EMPTY_ARRAY, "[");
    }

    /**
     * Ends the current array.
     * 
     * @return this writer.
     */
    public JsonWriter endArray() throws IOException {
        return closeScope(JsonScope.EMPTY_ARRAY, JsonScope.NONEMPTY_ARRAY, "]");
    }

    /**
     * Begins encoding a new object. Each call to this method must be paired
     * with a call to {@link #endObject}.
     * 
     * @return this writer.
     */
    public JsonWriter beginObject() throws IOException {
        return open(JsonScope.EMPTY_OBJECT, "{");
    }

    /**
     * Ends an object.
     * 
     * @return this writer.
     */
    public JsonWriter endObject() throws IOException {
        return closeScope(JsonScope.EMPTY_OBJECT, JsonScope.NONEMPTY_OBJECT, "}");
    }

    /**
     * beforeValue runs before the push so the comma or separator and the state change belong to
     * the enclosing scope. Passing root=true lets an object or array start a strict document.
     */
    private JsonWriter open(JsonScope emptyScope, String openString) throws IOException {
        beforeValue(true);
        scopeStack.add(emptyScope);
        out.write(openString);
        return this;
    }

    /**
     * Closes the current scope by appending any necessary whitespace and the
     * given bracket.
     */
    private JsonWriter closeScope(JsonScope emptyScope, JsonScope nonEmptyScope, String closeString)
        throws IOException {
        // Only the matching kind of scope may be closed; ending an array inside an object, or
        // closing at document level, throws.
        JsonScope context = peekScope();
        if (context != nonEmptyScope && context != emptyScope) { throw new IllegalStateException(
                            "Nesting problem: " + scopeStack); }

        // Pop before newline() so the closing bracket is indented one level less than the
        // contents. An empty container gets no newline, so it prints as [] or {}.
        scopeStack.remove(scopeStack.size() - 1);
        if (context == nonEmptyScope) newline();
        out.write(closeString);
        return this;
    }

    /**
     * Returns the value on the top of the stack.
     */
    private JsonScope peekScope() {
        return scopeStack.get(scopeStack.size() - 1);
    }

    /**
     * Replace the value on the top of the stack with the given value.
     */
    private void replaceTopScope(JsonScope topOfStack) {
        scopeStack.set(scopeStack.size() - 1, topOfStack);
    }

    /**
     * Encodes the property name.
     * 
     * @param name
     *            the name of the forthcoming value. May not be null.
     * @return this writer.
     */
    public JsonWriter name(String name) throws IOException {
        if (name == null) { throw new NullPointerException("name == null"); }
        beforeName();
        writeString(name);
        return this;
    }

    /**
     * Encodes the string value.
     * 
     * @param value
     *            the literal string value, or null to encode a null literal.
     * @return this writer.
     */
    public JsonWriter stringValue(String value) throws IOException {
        // A null string is written as the literal null, with the same placement rules as
        // nullValue.
        if (value == null) { return nullValue(); }
        beforeValue(false);
        writeString(value);
        return this;
    }

    /**
     * Encodes {@code null}.
     * 
     * @return this writer.
     */
    public JsonWriter nullValue() throws IOException {
        beforeValue(false);
        out.write("null");
        return this;
    }

    /**
     * Encodes {@code value}.
     * 
     * @return this writer.
     */
    public JsonWriter booleanValue(boolean value) throws IOException {
        beforeValue(false);
        out.write(value ? "true" : "false");
        return this;
    }

    /**
     * Encodes {@code value}.
     * 
     * @param value
     *            a finite value. May not be {@link Double#isNaN() NaNs} or
     *            {@link Double#isInfinite() infinities}.
     * @return this writer.
     */
    public JsonWriter doubleValue(double value) throws IOException {
        // NaN and infinities are rejected even when lenient. The check comes before beforeValue,
        // so a rejected value leaves the writer state unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) { throw new IllegalArgumentException(
                            "Numeric values must be finite, but was " + value); }
        beforeValue(false);
        out.append(Double.toString(value));
        return this;
    }

    /**
     * Encodes {@code value}.
     * 
     * @return this writer.
     */
    public JsonWriter longValue(long value) throws IOException {
        beforeValue(false);
        out.write(Long.toString(value));
        return this;
    }

    /**
     * Encodes {@code number}. This applies formatting rules for rules for
     * {@link #isLenient() lenient} writing.
     * 
     * @param number
     *            a finite value. May not be {@link Double#isNaN() NaNs} or
     *            {@link Double#isInfinite() infinities}.
     * @return this writer.
     */
    public JsonWriter numberValue(Number number) throws IOException {
        if (number == null) { return nullValue(); }

        String string = number.toString();
        // The check compares toString text, so it catches Double and Float NaN or infinities; any
        // other text a Number prints is written as is. Lenient mode skips the check.
        if (!lenient
                            && (string.equals("-Infinity") || string.equals("Infinity") || string
                                                .equals("NaN"))) { throw new IllegalArgumentException(
                                                            "Numeric values must be finite, but was "
                                                                                + number); }
        beforeValue(false);
        out.append(string);
        return this;
    }

    /**
     * Ensures all buffered data is written to the underlying {@link Writer} and
     * flushes that writer.
     */
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Closes this writer and the underlying {@link Writer}.
     * 
     * @throws IOException
     *             if the JSON document is incomplete.
     */
    @Override
    public void close() throws IOException {
        // The underlying writer is closed first, so it is closed even when the incomplete-document
        // exception follows. An empty document, or one with an unclosed array or object, fails
        // here.
        out.close();

        JsonScope context = peekScope();
        if (context != JsonScope.NONEMPTY_DOCUMENT) { throw new IOException("Incomplete document"); }
    }

    private void writeString(String value) throws IOException {
        out.write("\"");
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);

            switch (c) {
                case '"':
                // Quote and backslash must be backslash-escaped or they would end or corrupt the
                // string.
                case '\\':
                    out.write('\\');
                    out.write(c);
                    break;
                case '\t':
                    out.write("\\t");
                    break;
                case '\b':
                    out.write("\\b");
                    break;
                case '\n':
                    out.write("\\n");
                    break;
                case '\r':
                    out.write("\\r");
                    break;
                case '\f':
                    out.write("\\f");
                    break;
                case '<':
                case '>':
                case '&':
                case '=':
                case '\'':
                    if (htmlSafe) {
                        out.write(String.format("\\u%04x", (int)c));
                    } else {
                        out.write(c);
                    }
                    break;
                // U+2028 and U+2029 are always escaped; they are legal inside JSON strings but end
                // a line in JavaScript source.
                case '\u2028':
                case '\u2029':
                    out.write(String.format("\\u%04x", (int)c));
                    break;
                default:
                    if (c <= 0x1F) {
                        out.write(String.format("\\u%04x", (int)c));
                    } else {
                        out.write(c);
                    }
                    break;
            }

        }
        out.write("\"");
    }

    private void newline() throws IOException {
        if (indent == null) { return; }

        out.write("\n");
        // Starts at 1 because the bottom document entry adds no indentation. With stack [document,
        // array, object] and indent "  ", the line starts with four spaces.
        for (int i = 1, size = scopeStack.size(); i < size; i++) {
            out.write(indent);
        }
    }

    /**
     * Inserts any necessary separators and whitespace before a name. Also
     * adjusts the stack to expect the name's value.
     */
    private void beforeName() throws IOException {
        JsonScope context = peekScope();
        // A comma precedes every name after the first in an object.
        if (context == JsonScope.NONEMPTY_OBJECT) { // another in object
            out.write(',');
        } else if (context != JsonScope.EMPTY_OBJECT) { // not in an object!
            // Names are valid only directly inside an object; a second name before its value fails
            // here because the top is DANGLING_NAME.
            throw new IllegalStateException("Nesting problem: " + scopeStack);
        }
        newline();
        // The next value call sees DANGLING_NAME, writes the separator and marks the object
        // nonempty.
        replaceTopScope(JsonScope.DANGLING_NAME);
    }

    /**
     * Inserts any necessary separators and whitespace before a literal value,
     * inline array, or inline object. Also adjusts the stack to expect either a
     * closing bracket or another element.
     */
    @SuppressWarnings("fallthrough")
    private void beforeValue(boolean root) throws IOException {
        switch (peekScope()) {
            case EMPTY_DOCUMENT: // first in document
                // Strict mode admits only an object or array (root=true) as the first value;
                // lenient mode admits any value.
                if (!lenient && !root) { throw new IllegalStateException(
                                    "JSON must start with an array or an object."); }
                // Set as soon as the top-level value starts, so once its container closes the
                // stack top is NONEMPTY_DOCUMENT, which close() requires.
                replaceTopScope(JsonScope.NONEMPTY_DOCUMENT);
                break;

            case EMPTY_ARRAY: // first in array
                replaceTopScope(JsonScope.NONEMPTY_ARRAY);
                newline();
                break;

            case NONEMPTY_ARRAY: // another in array
                // Every array element after the first is preceded by a comma.
                out.append(',');
                newline();
                break;

            case DANGLING_NAME: // value for name
                out.append(separator);
                replaceTopScope(JsonScope.NONEMPTY_OBJECT);
                break;

            // A second top-level value is refused even in lenient mode.
            case NONEMPTY_DOCUMENT:
                throw new IllegalStateException("JSON must have only one top-level value.");

            default:
                // Reached for EMPTY_OBJECT and NONEMPTY_OBJECT: a value inside an object needs
                // name() first.
                throw new IllegalStateException("Nesting problem: " + scopeStack);
        }
    }
}

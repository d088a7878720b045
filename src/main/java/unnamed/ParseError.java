/*
 * Immutable value pairing a parser with a message. Both are checked non-null at construction, and
 * both take part in equality and hashing.
 */
package unnamed;

public final class ParseError {
    public final Parser parser;
    public final String message;

    public ParseError(Parser parser, String message) {
        this.parser = (Parser) ArgumentChecks.checkNotNull(parser, "parser");
        this.message = (String) ArgumentChecks.checkNotNull(message, "message");
    }

    public String getMessage() {
        return message;
    }

    public Parser getParser() {
        return parser;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other instanceof ParseError) {
            ParseError otherError = (ParseError) other;
            if (this.parser.equals(otherError.parser) && this.message.equals(otherError.message)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // XOR of both hashes keeps equal errors at equal codes, as equals requires; unequal pairs
        // may still collide.
        return this.parser.hashCode() ^ this.message.hashCode();
    }
}

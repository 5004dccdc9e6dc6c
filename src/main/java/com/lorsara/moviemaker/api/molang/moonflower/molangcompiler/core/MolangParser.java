// Molang compiler: tokenizer and recursive-descent parser from Molang source to a node tree.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangSyntaxException;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node.*;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node.MolangBinaryNode.Op;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node.MolangFunctionNode.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MolangParser {

    /**
     * Two-character symbols come before one-character ones because the first prefix match wins. If
     * "<" came first, "<=" would lex as "<" followed by "=", and "??" would lex as two "?".
     */
    private static final String[] SYMBOLS = {"??", "==", "!=", "<=", ">=", "&&", "||", "+", "-", "*", "/", "(", ")", ",", ";", "?", ":", "<", ">", "!", "="};
    /**
     * Maps both the long and the one-letter prefixes to a canonical namespace. For example, "t.x"
     * resolves to "temp.x".
     */
    private static final Map<String, String> NAMESPACES = Map.of("variable", "variable", "v", "variable", "temp", "temp", "t", "temp",
            "query", "query", "q", "query", "context", "context", "c", "context");

    private final String source;
    private final boolean optimise;
    /**
     * Filled once by tokenize, and always ends with an END token. index is the parser's cursor
     * into this list.
     */
    private final List<Token> tokens = new ArrayList<>();
    private int index;

    public MolangParser(String source, boolean optimise) {
        this.source = source;
        this.optimise = optimise;
    }

    /**
     * position is the character offset in the source, and error messages report it.
     */
    private record Token(Kind kind, String text, float number, int position) {
    }

    private enum Kind { NUMBER, NAME, SYMBOL, END }

    public MolangExpression parse() throws MolangSyntaxException {
        this.tokenize();
        List<MolangExpression> statements = new ArrayList<>();
        // -1 means there was no return. Only the first statement that starts with "return" is
        // recorded, and any later returns are parsed as plain statements.
        int returnIndex = -1;
        // Set by any ';', including a trailing one. It decides whether a lone statement still gets
        // wrapped in a program.
        boolean complex = false;
        while (this.peek().kind != Kind.END) {
            // Empty statements such as ";;" are skipped, but they still mark the source as
            // multi-statement.
            if (this.accept(";")) {
                complex = true;
                continue;
            }
            boolean isReturn = this.peek().kind == Kind.NAME && this.peek().text.equals("return");
            // "return" lexes as an ordinary name, so it is consumed here before the expression is
            // parsed.
            if (isReturn) this.index++;
            MolangExpression statement = this.expression();
            if (isReturn && returnIndex < 0) returnIndex = statements.size();
            statements.add(statement);
            // A ';' is required between statements, so "1 2" fails with "Expected ';' but found
            // '2'".
            if (this.peek().kind != Kind.END) {
                this.expect(";");
                complex = true;
            }
        }
        if (statements.isEmpty()) throw new MolangSyntaxException("Empty expression", this.source, 0);
        // "1" and "return 1;" both come back as the bare expression. "1;" becomes a program with
        // no return, which evaluates to 0.
        if (statements.size() == 1 && (returnIndex == 0 || !complex)) return statements.get(0);
        return new MolangProgramNode(List.copyOf(statements), returnIndex);
    }

    private void tokenize() throws MolangSyntaxException {
        String s = this.source;
        int i = 0;
        scan:
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isDigit(c) || c == '.' && i + 1 < s.length() && Character.isDigit(s.charAt(i + 1))) {
                int start = i;
                while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
                // An exponent is consumed only if digits follow the 'e' and its optional sign.
                // "1e5" lexes as 100000, but in "2e" the 'e' is left to lex as a name.
                if (i < s.length() && (s.charAt(i) == 'e' || s.charAt(i) == 'E')) {
                    int j = i + 1;
                    if (j < s.length() && (s.charAt(j) == '+' || s.charAt(j) == '-')) j++;
                    if (j < s.length() && Character.isDigit(s.charAt(j))) {
                        i = j;
                        while (i < s.length() && Character.isDigit(s.charAt(i))) i++;
                    }
                }
                String text = s.substring(start, i);
                try {
                    this.tokens.add(new Token(Kind.NUMBER, text, Float.parseFloat(text), start));
                } catch (NumberFormatException e) {
                    throw new MolangSyntaxException("Malformed number '" + text + "'", s, start);
                }
            } else if (Character.isLetter(c) || c == '_') {
                int start = i;
                // A dot joins a name only when a letter or '_' follows it, so "q.anim_time" is one
                // token. Names are lower-cased, which makes every key and function name
                // case-insensitive.
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_'
                        || s.charAt(i) == '.' && i + 1 < s.length() && (Character.isLetter(s.charAt(i + 1)) || s.charAt(i + 1) == '_'))) i++;
                this.tokens.add(new Token(Kind.NAME, s.substring(start, i).toLowerCase(Locale.ROOT), 0.0F, start));
            } else {
                for (String symbol : SYMBOLS) {
                    if (s.startsWith(symbol, i)) {
                        this.tokens.add(new Token(Kind.SYMBOL, symbol, 0.0F, i));
                        i += symbol.length();
                        continue scan;
                    }
                }
                // Reached only when no symbol matches at this position.
                throw new MolangSyntaxException("Unexpected character '" + c + "'", s, i);
            }
        }
        // The END token sits at the source length, and its text is what a "but found" message
        // shows for input that ends early.
        this.tokens.add(new Token(Kind.END, "end of expression", 0.0F, s.length()));
    }

    private Token peek() {
        return this.tokens.get(this.index);
    }

    private boolean accept(String symbol) {
        Token token = this.peek();
        if (token.kind != Kind.SYMBOL || !token.text.equals(symbol)) return false;
        this.index++;
        return true;
    }

    private void expect(String symbol) throws MolangSyntaxException {
        if (!this.accept(symbol)) throw this.error("Expected '" + symbol + "'", this.peek());
    }

    private MolangSyntaxException error(String message, Token token) {
        return new MolangSyntaxException(message + " but found '" + token.text + "'", this.source, token.position);
    }

    private MolangExpression fold(MolangExpression node) {
        // A node is folded only when optimising, when it is not already a constant, and when its
        // isConstant reports true. For example, "2 * 3" becomes the constant 6.
        if (!this.optimise || node instanceof MolangConstantNode || !node.isConstant()) return node;
        try {
            // The node is evaluated with a null environment. If anything throws, the unfolded node
            // is kept.
            return new MolangConstantNode(node.get(null));
        } catch (Exception e) {
            return node;
        }
    }

    /**
     * Assignment is the loosest and right-associative: "v.a = v.b = 1" sets both to 1.
     */
    private MolangExpression expression() throws MolangSyntaxException {
        Token start = this.peek();
        MolangExpression left = this.ternary();
        if (!this.accept("=")) return left;
        // The left side must have parsed to a single variable node under variable. or temp., so
        // "q.x = 1" and "1 = 2" are rejected. The error points at the first token of the left
        // side.
        if (!(left instanceof MolangVariableNode variable) || !(variable.key().startsWith("variable.") || variable.key().startsWith("temp.")))
            throw this.error("Only variable.* and temp.* names can be assigned", start);
        return new MolangAssignNode(variable.key(), this.expression());
    }

    /**
     * Right-associative. "c ?: b" (':' right after '?') builds a node with no then-branch, and "c
     * ? a" builds one with no else-branch.
     */
    private MolangExpression ternary() throws MolangSyntaxException {
        MolangExpression condition = this.coalesce();
        if (!this.accept("?")) return condition;
        if (this.accept(":")) return this.fold(new MolangTernaryNode(condition, null, this.ternary()));
        MolangExpression then = this.ternary();
        return this.fold(new MolangTernaryNode(condition, then, this.accept(":") ? this.ternary() : null));
    }

    private MolangExpression coalesce() throws MolangSyntaxException {
        MolangExpression value = this.binary(0);
        // Right-associative: "a ?? b ?? c" groups as a ?? (b ?? c).
        return this.accept("??") ? this.fold(new MolangCoalesceNode(value, this.coalesce())) : value;
    }

    // Binary operator levels, loosest first.
    private static final Op[][] LEVELS = {{Op.OR}, {Op.AND}, {Op.EQ, Op.NE}, {Op.LT, Op.LE, Op.GT, Op.GE}, {Op.ADD, Op.SUB}, {Op.MUL, Op.DIV}};

    /**
     * Each level parses the next tighter level for its operands, and LEVELS.length hands off to
     * unary. The loop makes operators left-associative: "8 - 2 - 1" gives (8 - 2) - 1 = 5.
     */
    private MolangExpression binary(int level) throws MolangSyntaxException {
        if (level == LEVELS.length) return this.unary();
        MolangExpression left = this.binary(level + 1);
        loop:
        while (true) {
            for (Op op : LEVELS[level]) {
                if (this.accept(op.symbol)) {
                    // Folding each step as it is built means "1 + 2 + v.a" folds (1 + 2) to 3, but
                    // "v.a + 1 + 2" stays unfolded.
                    left = this.fold(new MolangBinaryNode(op, left, this.binary(level + 1)));
                    continue loop;
                }
            }
            return left;
        }
    }

    private MolangExpression unary() throws MolangSyntaxException {
        if (this.accept("-")) {
            // A minus directly before a number literal becomes a negative constant, with no unary
            // node.
            if (this.peek().kind == Kind.NUMBER) return new MolangConstantNode(-this.tokens.get(this.index++).number);
            return this.fold(new MolangUnaryNode(false, this.unary()));
        }
        if (this.accept("!")) return this.fold(new MolangUnaryNode(true, this.unary()));
        // A unary plus has no effect and is dropped.
        if (this.accept("+")) return this.unary();
        return this.primary();
    }

    private MolangExpression primary() throws MolangSyntaxException {
        Token token = this.peek();
        if (token.kind == Kind.NUMBER) {
            this.index++;
            return new MolangConstantNode(token.number);
        }
        if (this.accept("(")) {
            // A parenthesised part is a full expression, so an assignment can sit inside a larger
            // one, as in "(v.a = 1) + 1".
            MolangExpression inner = this.expression();
            this.expect(")");
            return inner;
        }
        if (token.kind != Kind.NAME) throw this.error("Expected a value", token);
        this.index++;
        String name = token.text;
        // Returns the shared ONE or ZERO constant.
        if (name.equals("true") || name.equals("false")) return MolangExpression.of(name.equals("true"));
        int dot = name.indexOf('.');
        String namespace = dot < 0 ? name : name.substring(0, dot);
        // "math" without a dot skips this branch and fails below as an unknown name.
        if (namespace.equals("math") && dot > 0) {
            String id = name.substring(dot + 1);
            // math.pi is a constant that takes no parentheses.
            if (id.equals("pi")) return new MolangConstantNode((float) Math.PI);
            Function function = null;
            // Function ids are lower-case, matching the lower-cased name token. For example,
            // "Math.Sin(90)" finds SIN.
            for (Function f : Function.values()) if (f.id.equals(id)) function = f;
            if (function == null) throw this.error("Unknown function", token);
            List<MolangExpression> arguments = this.arguments(token);
            // The argument count must equal the arity exactly, so "math.min(1)" fails here.
            if (arguments.size() != function.arity)
                throw new MolangSyntaxException("math." + id + " takes " + function.arity + " argument(s), got " + arguments.size(), this.source, token.position);
            return this.fold(new MolangFunctionNode(function, arguments.toArray(new MolangExpression[0])));
        }
        String canonical = NAMESPACES.get(namespace);
        // A name with no dot (such as "speed") is rejected, and so is a name whose prefix is not
        // in NAMESPACES.
        if (canonical == null || dot < 0) throw this.error("Unknown name", token);
        // Arguments after a query name are parsed and discarded. "q.foo(1, 2)" reads the same key
        // as "q.foo", but its arguments must still be valid syntax.
        if (canonical.equals("query") && this.peek().kind == Kind.SYMBOL && this.peek().text.equals("(")) this.arguments(token);
        // Everything from the first dot on is kept, so "v.a.b" becomes "variable.a.b".
        return new MolangVariableNode(canonical + name.substring(dot));
    }

    private List<MolangExpression> arguments(Token function) throws MolangSyntaxException {
        if (!this.accept("(")) throw this.error("Expected '(' after " + function.text, this.peek());
        List<MolangExpression> arguments = new ArrayList<>();
        // "()" yields an empty list. Any other contents must be one or more comma-separated
        // expressions.
        if (this.accept(")")) return arguments;
        do arguments.add(this.expression()); while (this.accept(","));
        this.expect(")");
        return arguments;
    }
}

/*
 * Drives parsing from a Reader into a Document. initialiseParse builds the document, character
 * reader, tokeniser and element stack; runParser then feeds each token to the subclass's process
 * until EOF. Finally, parse drops the reader, tokeniser and stack and returns the document.
 */
package html.treebuilder;

import dom.Attributes;
import dom.Document;
import dom.Element;
import java.io.Reader;
import java.util.ArrayList;
import util.Validate;

public abstract class TreeBuilderBase {


    CharacterReader reader;
    Tokeniser tokeniser;
    protected Document doc;
    protected ParseSettings settings;
    protected ArrayList<Element> stack;
    protected String baseUri;
    protected Token currentToken;
    protected TreeBuilderState initialState;

    /**
     * Reusable tag tokens for synthetic start and end tags. Each is reset and refilled on every
     * call unless it is the token currently being processed.
     */
    private Token.StartTag startTagToken = new Token.StartTag();
    private Token.EndTag endTagToken = new Token.EndTag();

    TreeBuilderBase() {
    }

    // Removes and returns the top of the element stack, or null when the stack is empty.
    protected Element pop() {

        final int size = stack.size();
        return size > 0 ? stack.remove(size - 1) : null;
    }






    abstract TreeBuilderState currentState();

    protected void error(String errorMsg) {
        ParseErrorList errors = settings.getErrors();
        // Errors beyond the list's capacity are dropped silently, and each kept error records the
        // reader position at the time of the call.
        if (errors.canAddError())
            errors.add(new ParseError(reader.position(), errorMsg));
    }





    protected void initialiseParse(Reader input, String baseUri, ParseSettings settings) {
        Validate.notNull(input, "String input must not be null");
        Validate.notNull(baseUri, "BaseURI must not be null");

        doc = new Document(baseUri);

        doc.setParseSettings(settings);
        this.settings = settings;
        initialState=settings.initialState();
        reader = new CharacterReader(input);
        currentToken = null;
        tokeniser = new Tokeniser(reader, settings.getErrors());
        stack = new ArrayList<>(32);

        this.baseUri = baseUri;



    }

    Document parse(Reader input, String baseUri, ParseSettings settings) {
        initialiseParse(input, baseUri, settings);
        runParser();


        // Closing and clearing these lets the parse state be garbage collected while the returned
        // document stays alive. initialiseParse must set them again before another run.
        reader.close();
        reader = null;
        tokeniser = null;
        stack = null;

        return doc;
    }

    protected abstract boolean process(Token token);
    protected boolean processEndTag(String name) {
        // If the shared end-tag token is the one being processed, a fresh token is created so that
        // the nested process call does not overwrite it.
        Token.TagToken endToken = (currentToken == endTagToken) ? new Token.EndTag() : endTagToken.reset();
        return process(endToken.name(name));
    }
     protected boolean processStartTag(String name) {
        Token.TagToken start = (currentToken == startTagToken) ? new Token.StartTag(): startTagToken.reset();
        return process(start.name(name));
    }

    public boolean processStartTagWithAttributes (String name, Attributes attributes) {
        if (currentToken == startTagToken) // don't recycle an in-use token
            return process(new Token.StartTag().setNameAndAttributes(name, attributes));

        startTagToken.reset();
        startTagToken.setNameAndAttributes(name, attributes);
        return process(startTagToken);
    }

    protected void runParser() {
        Tokeniser tokeniser = this.tokeniser;
        Token.TokenType eof = Token.TokenType.EOF;

        for (;;) {
            Token token = tokeniser.read();
            process(token);
            token.reset(); // tokens are recycled between runs
            if (token.type == eof)
                break;
        }
    }




}

/*
 * Reads message format definition files with a StreamTokenizer and builds an XML DOM document from
 * them, which main then serializes to a per-locale XML file. parseMessageFile and
 * parseHeaderFooterFile each create a fresh document and set up the tokenizer over their input.
 * Each then loops over top-level keywords, turning modifier statements into elements under
 * modifiers and handing message or header/footer bodies to parseMessage, parseMessageTokens and
 * parseLine. parseLine splits a printf-like format string into LineToken pieces and puts an
 * argument element built by parseFunction, parseArgument and parseDataReference in place of each
 * specifier. All parsing methods share the tokenizer, the last token type in ttype and the alias
 * map, so they work only after a parse entry point has set up st and lnr, and one instance should
 * parse one file at a time.
 */
package com.obmelor.mfp;

import com.obmelor.util.DomHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.SequenceInputStream;
import java.io.StreamTokenizer;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MessageFileParser
{
   private final DomHelper dh = DomHelper.get();
   /**
    * Replaced by each parse entry point; main reads it after parsing to serialize the result.
    */
   public Document doc;
   /**
    * st, br and lnr are rebuilt by each parse entry point; lnr supplies the line numbers printed
    * in error messages.
    */
   private StreamTokenizer st;
   private BufferedReader br;
   private LineNumberReader lnr;
   /**
    * Type of the most recent token read by nextToken; callers test it after a read, for example
    * against TT_EOF, to end their loops.
    */
   private int ttype;
   private boolean debug = false;

   /**
    * Returns the previous flag so a caller can restore it later.
    */
   public boolean setDebug(boolean debug)
   {
      boolean oldDebug = this.debug;
      this.debug = debug;
      return oldDebug;
   }

   private String nextToken()
   {
      return nextToken(st);
   }

   /**
    * Reads the next token and returns it as a string, skipping any run of commas so that commas
    * only separate values. Words and quoted strings give their text, and whole numbers lose their
    * fraction (3.0 becomes "3", while 2.5 stays "2.5"). End of input gives an empty string, and
    * any other character gives itself, such as "(". ttype is updated as a side effect.
    */
   private String nextToken(StreamTokenizer strmTok)
   {
      try
      {
         ttype = strmTok.nextToken();
         while(ttype == ',')
         {
            ttype = strmTok.nextToken();
         }
      }
      catch (IOException e)
      {
         // A read failure is only printed; the returned token is then built from whatever ttype
         // last held.
         e.printStackTrace();
      }
      String token;
      if(ttype == StreamTokenizer.TT_WORD)
      {
         token = strmTok.sval;
      }
      else if(ttype == StreamTokenizer.TT_NUMBER)
      {
         if(strmTok.nval != (int)strmTok.nval)
         {
            token = strmTok.nval + "";
         }
         else
         {
            token = (int)(strmTok.nval) + "";
         }
      }
      else if (ttype == '"')
      {
         token = strmTok.sval;
      }
      else if (ttype == StreamTokenizer.TT_EOF)
      {
         token = "";
      }
      else if(ttype == StreamTokenizer.TT_EOL)
      {
         token = "";
      }
      else
      {
         token = (char)ttype + "";
      }
      return token;
   }

   /**
    * StreamTokenizer.pushBack makes the next nextToken call return the current token again; only
    * one token can be pushed back at a time.
    */
   private void pushBack()
   {
      st.pushBack();
   }

   // Skips the TRANSLATE keyword and the values that follow it
   private void parseTranslate()
   {
      // Reads exactly seven tokens; the caller pushes the keyword back first, so the first read
      // consumes TRANSLATE itself.
      nextToken();	// skip TRANSLATE keyword
      nextToken();	// skip label
      nextToken();	// skip current value
      nextToken();	// skip min
      nextToken();	// skip max
      nextToken();	// skip min value
      nextToken();	// skip max value
   }

// SUBJECT, MAIN, SUB
//<format>
//END
   private final String validFormatChars = "0123456789-+.sdf%";
   /**
    * Built lazily by isLiteral on its first call.
    */
   private HashMap<String, String> literals;
   /**
    * Reads a format string token and an argument count, then parses that many argument functions
    * into an args element that is not attached to the document. It splits the format string into
    * text, newline and specifier tokens and replays them into a new line element under parent, so
    * the nth specifier receives the nth argument. Errors are printed with the line number and
    * swallowed, which can leave a partly built line.
    */
   private void parseLine(Element parent, Document doc)
   {
      try
      {
         String formatString = nextToken();
         Element args = doc.createElement("args");
         String potentialArgCount = nextToken();
         try
         {
            // A non-numeric count is reported and rethrown, then caught by the outer handler, so
            // the caller carries on parsing after it.
            int argCount = Integer.parseInt(potentialArgCount);

            for(int i = 0; i < argCount; i++)
            {
               parseFunction(args, doc);
            }
         }
         catch(NumberFormatException e)
         {
            System.err.println("   Line " + lnr.getLineNumber()
                  + ":\n" + e);
            throw new RuntimeException(e);
         }

         String text = "";
         int len = formatString.length();
         char[] farr = formatString.toCharArray();
         ArrayList<LineToken> lineTokenList = new ArrayList<LineToken>();
         // parse each character into a LineToken and its output format string
         for(int pos = 0; pos < len; pos++)
         {
            char fc = farr[pos];
            switch(fc)
            {
               case '%':
                  // Text gathered so far is flushed before the specifier is examined, even when
                  // that text is empty.
                  lineTokenList.add(new LineToken(text, LineToken.TEXT));

                  // "%%" yields a literal percent sign and skips the second %.
                  if(pos + 1 < len && farr[pos + 1] == '%')
                  {
                     lineTokenList.add(new LineToken("%", LineToken.TEXT));
                     pos++;
                     text = "";
                  }
                  else if(pos + 1 == len || validFormatChars.indexOf(farr[pos + 1]) < 0)
                  {
                     text = "" + fc;
                     lineTokenList.add(new LineToken(text, LineToken.TEXT));
                     text = "";
                  }
                  else
                  {
                     // Collects from the % up to and including the first s, d or f. For "Speed
                     // %5.1f kn" this gives "%5.1f" and leaves pos on the f, so the loop increment
                     // moves past it and " kn" becomes text.
                     String tfmt = "";
                     while (pos < len && farr[pos] != 's' && farr[pos] != 'd'
                           && farr[pos] != 'f')
                     {
                        tfmt += farr[pos++];
                     }
                     if(farr[pos] == 's' || farr[pos] == 'd' || farr[pos] == 'f')
                     {
                        tfmt += farr[pos];
                     }
                     lineTokenList.add(new LineToken(tfmt, LineToken.FORMAT));
                     text = "";
                  }
                  break;
               case '\n':  // new line would not have any valid format specifiers
                  // Flushes the pending text, then adds a newline token, which later becomes a br
                  // element.
                  lineTokenList.add(new LineToken(text, LineToken.TEXT));
                  lineTokenList.add(new LineToken());
                  text = "";
                  break;
               default:
                  if(fc != '\n')
                  {
                     text += fc;
                  }
            }
         }
         // remember the last one
         lineTokenList.add(new LineToken(text, LineToken.TEXT));

         Element line = dh.addElement("line", parent);
         // walk through the LineTokens and put the matching argument element
         //   in place of each format specifier
         for(int i = 0; i < lineTokenList.size(); i++)
         {
            LineToken lt = lineTokenList.get(i);
            if(lt.isNewLine())
            {
               dh.addElement("br", line);
            }
            else if(lt.isText())
            {
               dh.addText(lt.text, line);
            }
            else if(lt.isFormat())
            {
               // Arguments are taken from the front of args in the order parseFunction built them;
               // removing each one also moves the element from args into the line.
               Element child = (Element)args.removeChild(args.getFirstChild());

               // Only the parts that setFormat found are written: w for width, p for precision, j
               // for justify, t for type and s for sign.
               if(lt.width != null)
               {
                  child.setAttribute("w", lt.width);
               }
               if(lt.precision != null)
               {
                  child.setAttribute("p", lt.precision);
               }
               if(lt.justify != null)
               {
                  child.setAttribute("j", lt.justify);
               }
               // The type attribute is left off when the type kept its default "s".
               if(lt.outputFormat != "s")
               {
                  child.setAttribute("t", lt.outputFormat);
               }
               if(lt.sign != null)
               {
                  child.setAttribute("s", lt.sign);
               }

               line.appendChild(child);
            }
         }
         // A newline text node after each line keeps the serialized XML readable.
         dh.addText("\n", parent);
      }
      catch(Exception e)
      {
         System.err.println("At line number: " + lnr.getLineNumber());
         System.err.println(e);
         e.printStackTrace();
      }
   }

   /**
    * Checks case-sensitively against a fixed set of names that parseFunction stores as d text
    * rather than as element names; the set is built on first use.
    */
   boolean isLiteral(String text)
   {
      if(literals == null)
      {
         literals = new HashMap<String, String>();
         literals.put("SIDE", "SIDE");
         literals.put("MPP", "MPP");
         literals.put("ROUTING", "ROUTING");
         literals.put("RHOME", "RHOME");
         literals.put("RSIZE", "RSIZE");
         literals.put("AREA", "AREA");
         literals.put("DISTANCE", "DISTANCE");
         literals.put("AIRDISTANCE", "AIRDISTANCE");
         literals.put("SPEED", "SPEED");
         literals.put("NAVAL_SPEED", "NAVAL_SPEED");
         literals.put("TEMPERATURE", "TEMPERATURE");
         literals.put("VOLUME", "VOLUME");
         literals.put("WET_WEIGHT", "WET_WEIGHT");
         literals.put("DRY_WEIGHT", "DRY_WEIGHT");
      }
      return (literals.containsKey(text));
   }

   // data reference names (D1.., S1.., G1..) that become element names
   private final HashMap<String,String> dataTokHash = new HashMap<String,String>();
   {
      // Instance initializer that fills the names D1 to D1999, S1 to S1999 and G1 to G1999 for
      // each new parser. Only the keys matter, so a token such as D2000 is not treated as a data
      // reference.
      for (int i = 1; i < 2000; i++)
      {
         dataTokHash.put("D" + i, "");
         dataTokHash.put("S" + i, "");
         dataTokHash.put("G" + i, "");
      }
   }

   /**
    * Parses one argument, after alias replacement, by looking at the token that follows it. An
    * opening bracket makes an f element named by the first token and parses its contents. Any
    * other lookahead is pushed back, and the first token becomes a bare element or d text.
    * Elements are appended to parent, so nested calls build a tree.
    */
   private void parseFunction(Element parent, Document doc)
   {
      String possibleFunction = replaceAlias(nextToken());
      String possibleParen = nextToken();

      // A function is delimited with [ ], ( ) or { }; { } can nest functions
      if("[".indexOf(possibleParen) >=0)
      {
         Element child = doc.createElement("f");
         parent.appendChild(child);
         child.setAttribute("n", possibleFunction);

         parseArgument(child, doc, "]");
      }
      else if("(".indexOf(possibleParen) >=0)
      {
         Element child = doc.createElement("f");
         parent.appendChild(child);
         child.setAttribute("n", possibleFunction);

         // LOCATION needs 2 data references
         if(possibleFunction.equalsIgnoreCase("LOCATION"))
         {
            // parseDataReference uses each token directly as an element name, without alias
            // replacement.
            parseDataReference(child, doc);
            parseDataReference(child, doc);

            // an optional third argument before the closing parenthesis
            possibleParen = nextToken();
            // When the third token is not ")", it is stored as d text, and the token after it,
            // taken to be the closing parenthesis, is consumed.
            if(!possibleParen.equals(")"))
            {
               Element data = doc.createElement("d");
               child.appendChild(data);
               data.appendChild(doc.createTextNode(possibleParen));

               nextToken();
            }
         }
         // REPLACE takes a function as its first argument
         else if(possibleFunction.equalsIgnoreCase("REPLACE"))
         {
            parseFunction(child, doc);
            // Arguments after the nested function are kept as d text, so data-reference names
            // there are not turned into elements.
            parseRemainingArguments(child, doc, ")");
         }
         else
         {
            parseArgument(child, doc, ")");
         }
         // MLOCATION goes through the generic argument branch above, then is renamed to LOCATION
         // and given a fixed format string as an extra d child.
         if(possibleFunction.equalsIgnoreCase("MLOCATION"))
         {
            child.setAttribute("n", "LOCATION");
            Element format = doc.createElement("d");
            child.appendChild(format);
            format.appendChild(doc.createTextNode("%-2.2D%-2.2M%N%-3.3d%-2.2m%E"));
         }
      }
      else if ("{".indexOf(possibleParen) >= 0)
      {
         Element child = doc.createElement("f");
         parent.appendChild(child);
         child.setAttribute("n", possibleFunction);

         // Brace groups hold whole functions. The loop reads ahead to look for the closing brace
         // and pushes any other token back, so parseFunction sees it from the start. An empty
         // token from end of input also stops the loop, because indexOf of an empty string is 0.
         String token = nextToken();
         while("}".indexOf(token) < 0)
         {
            pushBack();
            parseFunction(child, doc);
            token = nextToken();
         }
      }
      else
      {
         // The lookahead token is not part of this argument, so it goes back to the stream.
         pushBack();
         try
         {
            // Literal names are stored as text; any other token, such as D5, becomes an empty
            // element of that name.
            if(isLiteral(possibleFunction))
            {
               Element data = doc.createElement("d");
               parent.appendChild(data);
               data.appendChild(doc.createTextNode(possibleFunction));
            }
            else
            {
               Element data = doc.createElement(possibleFunction);
               parent.appendChild(data);
            }
         }
         // tokens that are not valid element names become text
         catch(RuntimeException e)
         {
            // DOMException is a RuntimeException, so a token such as a number or "%" ends up here.
            Element data = doc.createElement("d");
            parent.appendChild(data);
            data.appendChild(doc.createTextNode(possibleFunction));
         }
      }
   }
   
   // ONLY parseFunction can do nesting
   // so a data reference becomes an element, otherwise
   // it is a 'd' or literal and can be added as a text node.
   private void parseArgument(Element parent, Document doc, String endtok)
   {
    	// Reads tokens until endtok, one per call through tail recursion, so a long argument list
    	// uses one stack frame per token.
    	String tok = replaceAlias(nextToken());
    	
    	if (tok.equals(endtok))
    		return;
    	
    	String ttok = tok;
    	// Only the part before the first '.' is checked, so D3.name counts as a data reference
    	// because D3 does; the element keeps the full name D3.name.
    	int pos = tok.indexOf(".");
    	if(pos > -1)
    	{
    		ttok = ttok.substring(0,pos);
    	}
    	if (dataTokHash.containsKey(ttok))
    	{
    		Element data = doc.createElement(tok);
    		parent.appendChild(data);
    	}
    	else
    	{
    		Element data = doc.createElement("d");
    		parent.appendChild(data);
    		data.appendChild(doc.createTextNode(tok));
    	}

    	parseArgument(parent, doc, endtok);
   }

   // Remaining arguments of REPLACE, added as text
   private void parseRemainingArguments(Element parent, Document doc, String endtok)
   {
    	// Unlike parseArgument, no alias replacement or data-reference check is applied here.
    	String tok = nextToken();

    	if (tok.equals(endtok))
    		return;

    	Element data = doc.createElement("d");
    	parent.appendChild(data);
    	data.appendChild(doc.createTextNode(tok));

    	parseRemainingArguments(parent, doc, endtok);
   }

   /**
    * Takes the next token verbatim as an element name; a token that is not a valid XML name makes
    * createElement throw a DOMException.
    */
   private void parseDataReference(Element parent, Document doc)
   {
      String tok = nextToken();
      Element data = doc.createElement(tok);
      parent.appendChild(data);
   }

//message can contain [1] SUBJECT, [2] MAIN, [3] SUB or GROUP, or a line of output. A line of output
//  may contain either a function or plain text.
   private void parseMessageTokens(Element parent, Document doc)
   {
      // Handles exactly one construct per call. MAIN, SUB and GROUP blocks first push each inner
      // token back, so the nested call reads it again, and recurse until their END_ marker or end
      // of input.
      String index = "";
      String token = nextToken();
      if(token.equals("SUBJECT"))
      {
         Element subject = doc.createElement("subject");
         parent.appendChild(subject);

         dh.addText("\n", subject);
         // A subject holds exactly one line.
         parseLine(subject, doc);
      }
      else if(token.equals("MAIN"))
      {
         // The element name is the lowercase keyword.
         token = token.toLowerCase();

         dh.addText("\n", parent);
         Element ele = doc.createElement(token);
         parent.appendChild(ele);

         dh.addText("\n", ele);
         token = nextToken();
         // startsWith lets any token that begins with END_MAIN close the block.
         while(!token.startsWith("END_MAIN") && ttype != StreamTokenizer.TT_EOF)
         {
            pushBack();
            parseMessageTokens(ele, doc);
            token = nextToken();
         }
      }
      else if(token.matches("(SUB|GROUP)[0-9]*"))
      {
         // The number after SUB or GROUP, the next token or written directly after the keyword
         // (SUB1), is stored as the "n" attribute.
         index = token.replaceAll("[A-Z]", "");
         // SUB1 gives index "1" and element name "sub". For "GROUP 4", stripping letters leaves
         // the index empty, so the following token "4" is read as the index.
         token = token.replaceAll("[0-9]", "").toLowerCase();
         index = (index.length() > 0) ? index : nextToken();

         dh.addText("\n", parent);
         Element ele = doc.createElement(token);
         parent.appendChild(ele);

         dh.addText("\n", ele);
         ele.setAttribute("n", index);

         token = nextToken();
         // A sub block also closes on END_GROUP, and a group on END_SUB, since both markers are
         // accepted here.
         while(!token.startsWith("END_SUB") && !token.startsWith("END_GROUP") && ttype != StreamTokenizer.TT_EOF)
         {
            pushBack();
            parseMessageTokens(ele, doc);
            token = nextToken();
         }
      }
      else
      {
         // Anything else is a line of output, so the token is returned for parseLine to read as
         // its format string.
         pushBack();
         parseLine(parent, doc);
      }
   }

   /**
    * Reads the message number into the index attribute and then parses exactly two constructs, for
    * example a SUBJECT followed by a MAIN block. Any further top-level construct is left to the
    * caller's loop.
    */
   private void parseMessage(Element parent, Document doc)
   {
      String messageNumber = nextToken();
      dh.addText("\n", parent);

      Element msg = doc.createElement("msg");
      msg.setAttribute("index", messageNumber);
      parent.appendChild(msg);

      dh.addText("\n", msg);
      parseMessageTokens(msg, doc);
      parseMessageTokens(msg, doc);

      dh.addText("\n", msg);
   }

   /**
    * Maps alias names to replacement tokens. It is filled only by HEADER statements and kept for
    * the parser's lifetime, so aliases from one parse remain for the next.
    */
   private final HashMap<String,String> alias_map;

   /**
    * Returns the mapped token, or text unchanged when there is no alias.
    */
   private String replaceAlias(String text)
   {
    	String alias = alias_map.get(text);
    	
    	return((alias != null) ? alias : text);
   }

   private void addAlias(String alias, String text)
   {
    	alias_map.put(alias,text);
   }

   public MessageFileParser()
   {
      alias_map = new HashMap<String, String>();
   }

   /**
    * Builds a document with a msgs root whose first child is modifiers, then reads the common file
    * followed by the message file as one UTF-8 stream. Modifier statements append to modifiers,
    * and each nonzero number starts a msg. The loop returns at end of input and otherwise stops at
    * the first unrecognised token, which it prints with the line number.
    */
   public void parseMessageFile(File common, File filename)
   {
      DomHelper dh = DomHelper.get();

      doc = dh.newDocument();

      Element msgs = dh.addElement("msgs", doc);
      dh.addText("\n", msgs);
      dh.addText("\n", msgs);

      Element modifiers = doc.createElement("modifiers");
      msgs.appendChild(modifiers);

      dh.addText("\n", msgs);
      dh.addText("\n", msgs);

      Reader fr;
      try
      {
         // the common file is read ahead of the message file
         Vector<InputStream> messageStreams = new Vector<InputStream>();
         messageStreams.add(new FileInputStream(common));
         messageStreams.add(new FileInputStream(filename));

         fr = new InputStreamReader(new SequenceInputStream(messageStreams.elements()), "UTF-8");
      }
      catch (FileNotFoundException e)
      {
         String error = "Could not open file: " + filename;
         System.err.println(error);
         return;
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace();
         return;
      }

      br = new BufferedReader(fr);
      // Line numbers count across both files, starting with the common file.
      lnr = new LineNumberReader(br);
      // LineNumberReader starts counting at 0; starting it at 1 makes errors on the first line
      // report 1.
      lnr.setLineNumber(1);
      st = new StreamTokenizer(lnr);

      // # starts a comment that runs to the end of the line.
      st.commentChar('#');
      // '_', '.' and '-' are made word characters so that names such as NAVAL_SPEED or
      // D3.name stay single tokens.
      st.wordChars('_', '_');
      st.wordChars('.', '.');
      st.wordChars('-', '-');

      String token = "";

      while (true)
      {
         token = nextToken();

         // End of input is the normal exit.
         if (ttype == StreamTokenizer.TT_EOF)
         {
            return;
         }
         else if (ttype == StreamTokenizer.TT_EOL)
         {
            // deal with new lines
         }
         else if (ttype == StreamTokenizer.TT_NUMBER && st.nval == 0)
         {
            // a number of 0 is skipped
         }
         else if (token.equals("*"))
         {
         }
         else if (token.equals("CHARACTER_CASE"))
         {
            // Three tokens are read here; the value sits between two discarded tokens, and only
            // the middle one is stored.
            nextToken();
            String value = nextToken();
            nextToken();
            Element modifier = doc.createElement("character-case");
            modifier.setAttribute("value", value);

            modifiers.appendChild(modifier);
         }
         else if (token.equals("REPLACE"))
         {
            // In a message file, REPLACE has two values with one discarded token on each side.
            nextToken();
            String value1 = nextToken();
            String value2 = nextToken();
            nextToken();

            Element modifier = doc.createElement("replace");
            modifier.setAttribute("value1", value1);
            modifier.setAttribute("value2", value2);

            modifiers.appendChild(modifier);
         }
         else if (token.equals("TIME_FORMAT"))
         {
            nextToken();
            String value = nextToken();
            nextToken();
            Element modifier = doc.createElement("time-format");
            modifier.setAttribute("value", value);

            modifiers.appendChild(modifier);
         }
         else if (token.equals("LOCATION_FORMAT"))
         {
            nextToken();
            String value = nextToken();
            nextToken();
            Element modifier = doc.createElement("location-format");
            modifier.setAttribute("value", value);

            modifiers.appendChild(modifier);
         }
         else if(token.equals("DURATION_FORMAT"))
         {
            nextToken();
            String value = nextToken();
            nextToken();
            Element modifier = doc.createElement("duration-format");
            modifier.setAttribute("value", value);

            modifiers.appendChild(modifier);
         }
         else if (token.equals("NUMBER_STREAM"))
         {
            // Four values are read between two discarded tokens and stored as name, first-value,
            // max-value and int-format.
            nextToken();
            String name = nextToken();
            String firstValue = nextToken();
            String maxValue = nextToken();
            String format = nextToken();
            nextToken();
            Element modifier = doc.createElement("number-stream");
            modifier.setAttribute("name", name);
            modifier.setAttribute("first-value", firstValue);
            modifier.setAttribute("max-value", maxValue);
            modifier.setAttribute("int-format", format);

            modifiers.appendChild(modifier);
         }
         else if(token.equals("TRANSLATE"))
         {
            // Pushed back because parseTranslate reads the keyword itself.
            pushBack();
            parseTranslate();
         }
         else if(ttype == StreamTokenizer.TT_NUMBER)
         {
            // a message starts with its number
            pushBack();
            dh.addText("\n", msgs);

            parseMessage(msgs, doc);

            dh.addText("\n", msgs);
         }
         else
         {
            // Any other token ends parsing; the report below runs only after this break.
            break;
         }
      }
      System.err.println("In parse()");
      System.err.println("   Line " + lnr.getLineNumber()
            + ": Don't understand: \"" + token + "\"");
   }

   /**
    * Builds a header-footer document with modifiers, header and footer children and parses one
    * UTF-8 file with the same tokenizer settings as parseMessageFile. HEADER and FOOTER blocks are
    * parsed line by line into their elements until END_HEADER or END_FOOTER, matched ignoring
    * case.
    */
   public void parseHeaderFooterFile(String filename)
   {
      DomHelper dh = DomHelper.get();

      doc = dh.newDocument();

      Element message = dh.addElement("header-footer", doc);
      dh.addText("\n\n", message);

      Element modifiers = doc.createElement("modifiers");
      message.appendChild(modifiers);

      Element header = dh.addElement("header", message);
      dh.addText("\n", header);

      dh.addText("\n\n", message);

      Element footer = dh.addElement("footer", message);
      dh.addText("\n", footer);

      Reader fr;
      try
      {
         fr = new InputStreamReader(new FileInputStream(filename), "UTF-8");
      }
      catch (FileNotFoundException e)
      {
         String error = "Could not open file: " + filename;
         System.err.println(error);
         return;
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace();
         return;
      }

      br = new BufferedReader(fr);
      lnr = new LineNumberReader(br);
      lnr.setLineNumber(1);
      st = new StreamTokenizer(lnr);

      st.commentChar('#');
      st.wordChars('_', '_');
      st.wordChars('.', '.');
      st.wordChars('-', '-');

      String token = "";

      while (true)
      {
         token = nextToken();

         if (ttype == StreamTokenizer.TT_EOF)
         {
            return;
         }
         else if (ttype == StreamTokenizer.TT_EOL)
         {
            // deal with new lines
         }
         else if (ttype == StreamTokenizer.TT_NUMBER && st.nval == 0)
         {
            // a number of 0 is skipped
         }
         else if (token.equals("*"))
         {
         }
         else if (token.equals("CHARACTER_CASE"))
         {
            nextToken();
            String value = nextToken();
            nextToken();
            Element modifier = doc.createElement("character-case");
            modifier.setAttribute("value", value);

            modifiers.appendChild(modifier);
         }
         else if (token.equals("REPLACE"))
         {
            // Here REPLACE spans five tokens, with a discarded token between the two values as
            // well as around them.
            nextToken();
            String value1 = nextToken();
            nextToken();
            String value2 = nextToken();
            nextToken();

            Element modifier = doc.createElement("replace");
            modifier.setAttribute("value1", value1);
            modifier.setAttribute("value2", value2);

            modifiers.appendChild(modifier);
         }
         else if (token.equals("TIME_FORMAT"))
         {
            nextToken();
            String value = nextToken();
            nextToken();
            Element modifier = doc.createElement("time-format");
            modifier.setAttribute("value", value);

            modifiers.appendChild(modifier);
         }
         else if(token.equals("HEADER"))
         {
            // the header's name is an alias for D1
            String alias = nextToken();
            // Later arguments that use the header name resolve to D1 through replaceAlias.
            addAlias(alias, "D1");
            token = nextToken();
            while(!token.equalsIgnoreCase("END_HEADER") && ttype != StreamTokenizer.TT_EOF)
            {
               pushBack();
               parseLine(header, doc);
               // Each line is followed by a newline text node inside the element.
               dh.addText("\n", header);
               token = nextToken();
            }

            dh.addText("\n", message);
         }
         else if((token.equals("FOOTER")))
         {
            dh.addText("\n", message);
            token = nextToken();
            while(!token.equalsIgnoreCase("END_FOOTER") && ttype != StreamTokenizer.TT_EOF)
            {
               pushBack();
               parseLine(footer, doc);
               dh.addText("\n", footer);
               token = nextToken();
            }
         }
         else if(ttype != StreamTokenizer.TT_EOL)
         {
            // Any other token stops parsing and is reported below.
            break;
         }
      }
      System.err.println("In parse()");
      System.err.println("   Line " + lnr.getLineNumber()
            + ": Don't understand: \"" + token + "\"");
   }

   /**
    * @param args the command line arguments
    */
   public static void main(String[] args)
   {
      // JGAME names the base directory for both the input and output paths.
      String path = System.getenv("JGAME");
      File msgFile = null;
      File common = null;

      if(args.length != 2)
      {
         System.out.println("\nmfp Usage: java -cp $JJAVA/mfp.jar:$JTLSHOME/lib/java/lib/util.jar com.obmelor.mfp.MessageFileParser <message_ID> <locale>");
         System.out.println("where:");
         System.out.println("   <message_ID> is the identifier of the message like 1050.mdf or pl_PL.hf, and");
         System.out.println("   <locale> is the Locale of the message like zh_TW, english, or mtf");
         System.exit(1);
      }

      String msgIdentifier = args[0];
      String locale = args[1];

      // Locales containing english or mtf are read from data, and all others from data_site;
      // common.mdf comes from the same locale directory.
      if(locale.contains("english") || locale.contains("mtf"))
      {
         path += "/data/messages/format/";
      }
      else
      {
         path += "/data_site/messages/format/";
      }
      msgFile = new File(path + locale + "/" + msgIdentifier);
      common = new File(path + locale + "/" + "common.mdf");
      System.out.println("MFP processing: " + path + locale + "/" + msgIdentifier);

      // parse the message_ID file
      MessageFileParser mfp = new MessageFileParser();
      // Identifiers ending in .hf are header-footer files; they skip the format check and the
      // common file.
      if(msgIdentifier.endsWith(".hf"))
      {
         mfp.parseHeaderFooterFile(msgFile.getAbsolutePath());

         // Output goes to data/messages/work/<locale>.xml, so a header-footer run and a message
         // run for the same locale write the same file.
         File file = new File(System.getenv("JGAME") + "/data/messages/work/" + locale + ".xml");
         OutputFormat format = new OutputFormat(mfp.doc);
         OutputStream os = null;
         try
         {
            os = new FileOutputStream(file);
         }
         catch (FileNotFoundException ex)
         {
            Logger.getLogger(MessageFileParser.class.getName()).log(Level.SEVERE, null, ex);
         }
         XMLSerializer serial = new XMLSerializer(os, format);
         try
         {
            serial.asDOMSerializer();
         }
         catch (IOException e)
         {
         }
         try
         {
            serial.serialize(mfp.doc.getDocumentElement());
         }
         catch (IOException e)
         {
         }
      }
      else
      {
         boolean hadError = false;
         try
         {
            // The message file must pass MessageFileFormatChecker before parsing; a failed check
            // or an unreadable file exits with status 1.
            MessageFileFormatChecker checker = new MessageFileFormatChecker(msgFile);

            if(!checker.check())
            {
               hadError = true;
               // failed
            }

         }
         catch (FileNotFoundException fnf)
         {
            System.err.println(fnf.getMessage());
            System.exit(1);
         }
         catch (IOException ioe)
         {
            System.err.println(ioe.getMessage());
            System.exit(1);
         }
         if(hadError)
         {
            System.exit(1);
         }

         // The common file is passed first, so its statements are read before the message file's.
         mfp.parseMessageFile(common, msgFile);

         File file = new File(System.getenv("JGAME") + "/data/messages/work/" + locale + ".xml");
         OutputFormat format = new OutputFormat(mfp.doc);
         OutputStream os = null;
         try
         {
            os = new FileOutputStream(file);
         }
         catch (FileNotFoundException ex)
         {
         }
         XMLSerializer serial = new XMLSerializer(os, format);
         try
         {
            serial.asDOMSerializer();
         }
         catch (IOException e)
         {
         }
         try
         {
            serial.serialize(mfp.doc.getDocumentElement());
         }
         catch (IOException e)
         {
         }
         
      }
      System.exit(0);
   }

// format info contains a 'format'(no exponential notation), 
//
//  '-' is used to line data up to the left of the width
//  the precision specifies how much to show for a number
//    of type 'f' (float) but does nothing for a number
//    of type 'd' (integer) or 's' (String).
   class LineToken
   {

      /**
       * Type codes: a token is a newline, literal text, or a format specifier whose parts are
       * split out by setFormat.
       */
      public final static int NEWLINE = 1;
      public final static int TEXT = 2;
      public final static int FORMAT = 3;
      int type;
      String text;
      String format;
      String width;
      String precision;
      String justify;
      /**
       * Defaults to the string type; setFormat changes it only for d and f.
       */
      String outputFormat = "s";
      String sign;

      /**
       * Newline tokens carry no text.
       */
      public LineToken()
      {
         this.type = NEWLINE;
      }

      /**
       * A type other than TEXT or FORMAT leaves type at 0, so every is-method returns false and
       * parseLine skips the token.
       */
      public LineToken(String text, int type)
      {
         if(type == TEXT)
         {
            this.text = text;
            this.type = type;
         }
         else if(type == FORMAT)
         {
            this.setFormat(text);
            this.type = type;
         }
      }

      public boolean isNewLine()
      {
         if(type == NEWLINE)
         {
            return true;
         }
         return false;
      }

      public boolean isText()
      {
         if(type == TEXT)
         {
            return true;
         }
         return false;
      }

      public boolean isFormat()
      {
         if(type == FORMAT)
         {
            return true;
         }
         return false;
      }

      /**
       * Lists the non-null fields in a fixed order. outputFormat starts as "s" and is only ever
       * set to "d" or "f", so a text token "Hi" prints as {text(Hi) outputFormat(s)}.
       */
      @Override
      public String toString()
      {
         String retval = "";
         if(text != null)
         {
            retval += "text(" + text + ")";
         }
         if(format != null)
         {
            retval += (retval.length() > 0 ? " " : "") + "format(" + format + ")";
         }
         if(width != null)
         {
            retval += (retval.length() > 0 ? " " : "") + "width(" + width + ")";
         }
         if(precision != null)
         {
            retval += (retval.length() > 0 ? " " : "") + "precision(" + precision + ")";
         }
         if(justify != null)
         {
            retval += (retval.length() > 0 ? " " : "") + "justify(" + justify + ")";
         }
         if(outputFormat != null)
         {
            retval += (retval.length() > 0 ? " " : "") + "outputFormat(" + outputFormat + ")";
         }
         if(sign != null)
         {
            retval += (retval.length() > 0 ? " " : "") + "sign(" + sign + ")";
         }
         return "{" + retval + "}";
      }

      /**
       * Splits a specifier into its parts. For "%-10.2f", stripping the % and f leaves "-10.2" and
       * the type becomes f; the leading - sets justify to left and leaves "10.2", and splitting at
       * the dot gives width 10 and precision 2. For "%+-5d", "+-" also means left, the first - is
       * removed leaving "+5", and the + then sets sign and leaves "5".
       */
      void setFormat(String f)
      {
         format = f;
         // begins with "%"
         int start = format.charAt(0) == '%' ? 1 : 0;
         // ends with "s", "d" or "f"
         int len = format.endsWith("s") || format.endsWith("d")
               || format.endsWith("f")
               ? format.length() - 1
               : format.length();

         // strip the leading "%" and the trailing type character
         String tf = format.substring(start, len);
         if(format.endsWith("d"))
         {
            outputFormat = "d";
         }
         else if(format.endsWith("f"))
         {
            outputFormat = "f";
         }
         // "-"
         if((tf.length() > 0 && tf.charAt(0) == '-')
               // or "+-"
               || (tf.length() > 1 && tf.charAt(0) == '+' && tf.charAt(1) == '-'))
         {
            justify = "left";
            tf = tf.replaceFirst("-", "");
         }
         if((tf.length() > 0 && tf.charAt(0) == '+')
               || (tf.length() > 1 && tf.charAt(0) == '-' && tf.charAt(1) == '+'))
         {
            sign = "+";
            tf = tf.substring(1);
         }
         // The pattern splits on a literal dot. A width is recorded only when a dot is present, so
         // "5" alone sets neither width nor precision, and ".2" gives an empty width part, which
         // is skipped.
         String[] toks = tf.split("[\\.]");
         if(toks.length > 1)
         {
            if(toks[0].length() > 0)
            {
               width = toks[0];
            }
         }
         if(toks.length >= 2)
         {
            if(toks[1].length() > 0)
            {
               precision = toks[1];
            }
         }
      }
   }
}

/*
 * Validates a UTF-8 message file line by line, printing the line number and reason for the first
 * format error it finds. check() loops: nextToken reads the next non-blank, non-# line and
 * classifies it, and processToken judges that token against the previous one and against the tree
 * of open sections. While classifying, nextToken calls createPattern to track the current
 * SUB/GROUP path and the data-argument patterns it allows, or calls readQuotedStringAndArguments
 * for quoted text. Quoted text must have as many % formatters as the count that follows it, and
 * each S/G/D data argument must fit the current section path. All parsing state and the reader
 * live in the instance, and one check() call reads the file through.
 */
package com.obmelor.mfp;

import application.util.StringUtil;

import com.obmelor.util.JFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This is PARSER to check mfp data file format validity.
 */
public class MessageFileFormatChecker {

	// flag for message number
	private boolean firstMessage = true;

	// token types
	private static final int TOKEN_EOF			 = 1;
	/**
	 * Line types that nextToken returns; check() and processToken compare the current and previous
	 * values to enforce the order of a message.
	 */
	private static final int TOKEN_COMMENT		 = 2;
	private static final int TOKEN_MODIFIER		 = 3;
	private static final int TOKEN_MESSAGE_NUMBER= 4;
	private static final int TOKEN_SUBJECT		 = 5;
	private static final int TOKEN_TEXT			 = 6;
	private static final int TOKEN_MAIN			 = 7;
	private static final int TOKEN_SUB			 = 8;
	private static final int TOKEN_END_SUB		 = 9;
	private static final int TOKEN_GROUP		 = 10;
	private static final int TOKEN_END_GROUP 	 = 11;
	private static final int TOKEN_END_MAIN		 = 15;
	// error tokens
	private static final int TOKEN_BAD_QUOTES  	         = 90;
	/**
	 * Error codes that nextToken returns in place of a line type; processToken prints one message
	 * for each and stops the check.
	 */
	private static final int TOKEN_BAD_NBR_OF_ARGS 	     = 91;
	private static final int TOKEN_MISMATCHED_ARGS 	     = 92;
	private static final int TOKEN_MALFORMED_ARGUMENT    = 93;
	private static final int TOKEN_UNMATCH_ARGUMENT		 = 94;
	private static final int TOKEN_WRONG_ORDER_DATA_ARG  = 95;
	private static final int TOKEN_MISMATCHED_TREE_ARG   = 96;
	private static final int TOKEN_UNKNOWN_ARG			 = 97;
	/**
	 * Returned when the stream ends before the "*" terminator line.
	 */
	private static final int TOKEN_BAD_EOF 				 = -1;


	/**
	 * Its line number is the one printed with every error, counting blank and comment lines as
	 * well.
	 */
	private final LineNumberReader reader;
	// enclose section
	private int prev_token_type;	// token comming before make a section
	/**
	 * Set by check() and by nextToken when it reads "*"; check() stops once it holds TOKEN_EOF.
	 */
	private int token_type;	        // current token
	/**
	 * Root MAIN node of the chain of open sections, or null when no MAIN is open; each SUB or
	 * GROUP is hung under the deepest node and removed again by its END line.
	 */
	private DefaultMutableTreeNode sectionToClose=null;

	// formatter tokens in quoted text
	private static final String percentStringToken  = "%s";
	private static final String percentIntegerToken = "%d";
	private static final String percentFloatToken   = "%f";
	private static final String percentToken        = "%";
	private static final String sStringToken        = "s";
	private static final String dStringToken        = "d";
	private static final String fStringToken        = "f";

	/**
	 * Opens the file as UTF-8; a missing file or unsupported encoding is thrown to the caller.
	 */
	public MessageFileFormatChecker(File msgFile) throws FileNotFoundException, UnsupportedEncodingException {
		currentFile = msgFile;
		reader = new LineNumberReader(new InputStreamReader(new FileInputStream(msgFile.getAbsolutePath()), "UTF-8"));
		reader.setLineNumber(0);
	}

	/**
	 * Returns true when the "*" line is reached with no MAIN left open, or false after printing
	 * the first error; read errors propagate as IOException.
	 */
	public boolean check()  throws IOException {
		// Seeding with END_MAIN makes the first prev_token_type END_MAIN, so a message number on
		// the first line is accepted.
		token_type    = TOKEN_END_MAIN; // initialize token type
		while (true) {
			// Tested at the top so the loop ends only after processToken has accepted the "*"
			// token, including its open-MAIN check.
			if (token_type == TOKEN_EOF)
				return true;
			// text tokens do not replace the previous token type
			if(token_type!= TOKEN_TEXT)
				prev_token_type = token_type;
			// A quoted line may consume further lines for its arguments before returning, so each
			// token can span several file lines.
			token_type = nextToken();
			if(!processToken(token_type))
				return false;
		}
	}

	/**
	 * Reads the next valid line and classifies it as a token type.
	 */
	private int nextToken() throws IOException {
		// readNextLine returns trimmed text with blank and # lines already skipped, or null at end
		// of stream.
		String line = readNextLine();
		if (line==null) return TOKEN_BAD_EOF;
		try {
			// Any line that is a whole integer after trimming, signed or not, such as "12" or
			// "-3", marks the start of a message.
			Integer.parseInt(line.trim());
				return TOKEN_MESSAGE_NUMBER;
		} catch (NumberFormatException n ) {
			if( line.startsWith( FormatComment))
				return TOKEN_COMMENT;
			if( line.startsWith( FormatModifier))
				return TOKEN_MODIFIER;
			// Keywords are matched case-sensitively; SUBJECT is matched exactly before the SUB
			// prefix test below.
			if( line.equals( FormatSubject)) {  	// verify SUBJECT
				createPattern(  (TOKEN_SUBJECT), line); 
				return TOKEN_SUBJECT;
			}
			// Returns TOKEN_TEXT when the quote, its formatter count and its arguments are all
			// valid, or an error code otherwise.
			if( line.startsWith( FormatQuote)) { 	// verify TEXT line
				// read remainder of quoted string
				// and process number of argument(s)
				return readQuotedStringAndArguments(line,0);
			}
			if( line.equals( FormatMain)){   // verify MAIN
				createPattern(  (TOKEN_MAIN), line);        
				return TOKEN_MAIN;
			}
			// Any other line beginning with SUB, such as SUB2 or SUB 12, opens a SUB section.
			if( line.startsWith( FormatSub)){  // starSUBSmatch : SUB1, SUB01, SUB111
				createPattern( (TOKEN_SUB), line);        
				return TOKEN_SUB;
			}
			if( line.startsWith( FormatGroup)){ // starGROUPmatch: GROUP1, GROUP01, GROUP111
				createPattern( (TOKEN_GROUP), line);    
				return TOKEN_GROUP;
			}
			// END_SUB, END_GROUP and END_MAIN must match exactly; none of them begins with SUB or
			// GROUP, so the prefix tests above do not catch them.
			if( line.equals( FormatEndSub)){    
				createPattern( (TOKEN_END_SUB), line); 
				return TOKEN_END_SUB;
			}
			if( line.equals( FormatEndGroup) ){  
				createPattern( (TOKEN_END_GROUP), line);   
				return TOKEN_END_GROUP;
			}
			if( line.equals( FormatEndMain)){    
				createPattern( (TOKEN_END_MAIN), line);          
				return TOKEN_END_MAIN;
			}
			// Setting the field as well as returning makes check() stop after this token is
			// processed.
			if( line.equals( FormatEof)) {
				token_type = TOKEN_EOF;
				return token_type;
			}
		}
		// Any other line, including text that does not start with a double quote, is rejected.
		return TOKEN_UNKNOWN_ARG;  // if the line does not match any of above
	}
	
	/**
	 * Rebuilds alternateStructures as one regex for each prefix of the current section path, each
	 * ending in a D segment; with dataList [S1, G2] it produces S1.G2.D<n>, S1.D<n> and D<n>, and
	 * for subject or main it produces only D<n>.
	 */
	void createAlternatePattern(String st){
		alternateStructures= new ArrayList<String>();
		String treeStructure="";
		if (st.equalsIgnoreCase("subject")||st.equalsIgnoreCase( "main")) 
		     alternateStructures.add("D"+"([1-9]|[0-9][0-9]*)");	
		else {
			// i runs from size+1 down to 1, and the inner loop joins the first i-1 path names with
			// dots.
			for (int i=dataList.size()+1;i>0;i--)   { 
			     for (int j=0;j<i;j++) 
			    	 if (j<i-1) treeStructure=treeStructure+dataList.get(j)+".";    // create tree structure pattern		  
			     treeStructure=treeStructure+"D([1-9]|[0-9][0-9]*)";
			     alternateStructures.add(treeStructure);
			     treeStructure="";
			    }
		     }
	}
		
	/**
	 * Path of open section names such as S1 or G2, outermost first; level keeps pace with its
	 * size.
	 */
	ArrayList<String> dataList= new ArrayList<String>();  
	int     level=0;
	/**
	 * Keeps dataList and level in step with the section keywords and regenerates the allowed data
	 * patterns whenever a section is opened.
	 */
	private void createPattern(int type, String line){
		// SUBJECT starts a new message, so the path from any earlier message is dropped.
		if (type==TOKEN_SUBJECT) {   level=0; dataList.clear(); createAlternatePattern("subject");}
		else if (type==TOKEN_MAIN){      createAlternatePattern( "main");}
		else if (type==TOKEN_SUB) {
			// The section name is its first letter plus every non-space character after the
			// keyword, so "SUB 12" and "SUB12" give "S12"; this is the form data arguments are
			// matched against.
			String sub= line.substring(0, 1);
			// Scans only the characters after the keyword, skipping spaces.
			for (int i=FormatSub.length();i<line.length();i++){
			     String subNum=line.substring(i, i+1);
		         if (!subNum.equals(" ")) sub=sub+line.substring(i, i+1);		 
		     }
			dataList.add(sub);		
			level+=1;
			createAlternatePattern( "sub");
		}
		else if (type==TOKEN_END_SUB) {
			// Closing the outermost section empties the path; deeper closes pop the last name, at
			// index level-1.
			if (level==1)      {dataList.clear(); level=0;}
			else if(level>1)  {dataList.remove(level-1); level-=1;}
		}
		else if (type==TOKEN_GROUP){
			// Same naming as SUB, for example "GROUP 3" gives "G3".
			String group= line.substring(0, 1);
			for (int i=FormatGroup.length();i<line.length();i++){
			     String groupNum=line.substring(i, i+1);
		         if (!groupNum.equals(" ")) group=group+line.substring(i, i+1);		 
		     }
			dataList.add(group);
			level+=1;
			createAlternatePattern( "group");        
		}
		else if (type==TOKEN_END_GROUP){ 
			if (level==1)      {dataList.clear(); level=0;}
			else if(level>1)  {dataList.remove(level-1); level-=1;}
		}
			// END_MAIN always clears the path, whatever level it is at.
			if (type== TOKEN_END_MAIN)    {  dataList.clear(); level=0; }   
	}


	/**
	 * Returns false after printing a message when the token is an error code or comes in the wrong
	 * order, and true otherwise.
	 */
	private boolean processToken( int token_type) {
		switch( token_type ) {
		case TOKEN_BAD_EOF:
			printErrorMessage( "Unexpected end of file - no * terminator.");
			return false;
		case TOKEN_SUBJECT: 
			// The first message may start with SUBJECT directly, with no number before it; later
			// messages need one.
			if( !firstMessage && (prev_token_type != TOKEN_MESSAGE_NUMBER)) {
				printErrorMessage( "SUBJECT token out of place - it must follow message number.");
				return false;
			}
			break;
			
		case TOKEN_EOF: 
			// A non-null root means a MAIN section was never closed.
			if (sectionToClose!=null) {
				printErrorMessage( "Unexpected end of file - no END_MAIN before the * terminator.");
				return false;
			}
			break;
		case TOKEN_COMMENT: 
			break;
		// Comment and modifier tokens still become prev_token_type, so a modifier line between
		// SUBJECT and MAIN makes MAIN out of place, and one between END_MAIN and the next number
		// makes that number rejected.
		case TOKEN_MODIFIER: 
			break;
		case TOKEN_MESSAGE_NUMBER:
			// Empty statement: both accepted cases fall through to the break.
			if(prev_token_type == TOKEN_END_MAIN || firstMessage)
		       // valid start of a new message
			;
			else {
				printErrorMessage( "Cannot start a new message - no END_MAIN detected for the previous message.");
				return false;
			}
			break;			

		// check() does not replace prev_token_type after a text token, so the next line is judged
		// against the last non-text token.
		case TOKEN_TEXT: 
			// text token consumed by another token's processing
			token_type = prev_token_type;
			break;
		case TOKEN_MAIN: 
			// prev_token_type ignores text lines, so quoted subject text may come between SUBJECT
			// and MAIN.
			if( prev_token_type != TOKEN_SUBJECT) {
				printErrorMessage( "MAIN token out of place - it must follow subject line.");
				return false;
			}
			return processSectionBegin( TOKEN_MAIN, "MAIN");
		case TOKEN_SUB: 
			return processSectionBegin( TOKEN_SUB, "SUB");
		case TOKEN_END_SUB: 
			return processSectionEnd( TOKEN_END_SUB, "END_SUB");
		case TOKEN_GROUP: 
			return processSectionBegin( TOKEN_GROUP, "GROUP");
		case TOKEN_END_GROUP: 
			return processSectionEnd( TOKEN_END_GROUP, "END_GROUP");
		case TOKEN_END_MAIN: 
			// Cleared before the end check, so from now on each SUBJECT needs a message number
			// ahead of it.
			firstMessage = false;
			return processSectionEnd( TOKEN_END_MAIN, "END_MAIN");
		case TOKEN_BAD_QUOTES:
			printErrorMessage( "Illegal qouted text.");
			return false;
		case TOKEN_BAD_NBR_OF_ARGS:
			printErrorMessage( "Number of arguments expected after the quoted text.");
			return false;
		case TOKEN_MISMATCHED_ARGS:
			printErrorMessage( "Mismatched arguments - too many or lack of.");
			return false;
		case TOKEN_MALFORMED_ARGUMENT:
			printErrorMessage( "Malformed data argument");
			return false;
		case TOKEN_UNMATCH_ARGUMENT:
			printErrorMessage( "The number of '%' do not match to the argument number.");
			return false;
		case TOKEN_WRONG_ORDER_DATA_ARG:
			printErrorMessage( "The data segment 'D' is in a wrong order or has an extra or missing.");
			return false;
		case TOKEN_MISMATCHED_TREE_ARG:
			printErrorMessage( "The data argument does not follow the data tree.");
			return false;
		case TOKEN_UNKNOWN_ARG:
			printErrorMessage( "The message line does not start with a quotation. \nOr there is wrong spelling in the keyword.");
			return false;
		}
		return true;
	}

	/**
	 * Opens a section node: MAIN becomes the root when nothing is open, and SUB or GROUP is
	 * appended under the deepest open node; MAIN inside an open section, or SUB or GROUP outside
	 * one, is an error.
	 */
	private boolean processSectionBegin(int type, String token) {

		DefaultMutableTreeNode newSectionBegin = new DefaultMutableTreeNode(token);
		if (sectionToClose!=null){
			if(type==TOKEN_MAIN) {
				printErrorMessage(token+" out of place - cannot start a main section if previous section is not closed.");
				return false;
			}
			else     
			{
				DefaultMutableTreeNode parentOfNewSection= new DefaultMutableTreeNode();
				// The open sections form a single chain, so the last node in breadth-first order
				// is the deepest open section.
				Enumeration<?> enums=sectionToClose.breadthFirstEnumeration();
				while (enums.hasMoreElements()) 
				     parentOfNewSection=(DefaultMutableTreeNode)enums.nextElement();	
				parentOfNewSection.add(newSectionBegin);
				return true;
		  }	
		} 
	  else                                           // sectionToClose==null
	  {
		  // SUB and GROUP are only valid inside MAIN.
		  if (type!=TOKEN_MAIN) {
			  printErrorMessage(token+" out of place - it need to be inside the MAIN section.");
			  return false;
		  }
		  sectionToClose=newSectionBegin;
		  return true; 
	  }	  
	}
	
	/**
	 * Closes the deepest open section if the END keyword matches its kind; closing the root MAIN
	 * leaves no section open.
	 */
	private boolean processSectionEnd(int type, String token) {
		if (sectionToClose==null){
			printErrorMessage(token+" out of place.");
			return false;
		} 
		DefaultMutableTreeNode section=new DefaultMutableTreeNode();
		
		// As in processSectionBegin, the last breadth-first node is the innermost open section.
		Enumeration<?>enums=sectionToClose.breadthFirstEnumeration();
		while (enums.hasMoreElements()){ 
			section=(DefaultMutableTreeNode)enums.nextElement();		
		}	
		// The keyword must end with the node's name: "END_SUB" ends with "SUB", but END_SUB while
		// a GROUP is innermost fails here.
		if (!token.endsWith(section.toString())) {
			printErrorMessage("Cannot "+token+" - previous "+section.toString()+" has not been closed yet.");
			return false;
		}
		DefaultMutableTreeNode parent=(DefaultMutableTreeNode)section.getParent();
		// Only the root MAIN has no parent.
		if (parent==null) sectionToClose=null;
		else      parent.remove(section);	
		return true; 
	}

	
	/**
	 * Counts the formatters in the quoted text (which still carries its opening quote) token by
	 * token, and returns true only when that count equals the integer that leads remainder; a
	 * missing or non-numeric count gives false.
	 */
	private boolean checkQuotePercentString(String trimedLine, String remainder) {
		StringTokenizer st = new StringTokenizer(trimedLine);
		 
		int percentStringCount=0;

		while (st.hasMoreTokens()) {
			
			String token=st.nextToken();
			int formatterCount=0;
			int percentCount=0;
			boolean moreString=false;
			char t[]=token.toCharArray();
			
			for (int i=0;i<t.length;i++){
				  // Counts every s, d and f letter and every % in the token.
				  if (t[i]== sStringToken.toCharArray()[0]|| t[i]== dStringToken.toCharArray()[0]||  t[i]== fStringToken.toCharArray()[0] )
				            formatterCount++;
				  else if (t[i]== percentToken.toCharArray()[0]) 	
					        percentCount++;
			} 
			// "class" holds two s letters, so 2 is taken off for tokens that contain it.
			formatterCount=formatterCount-(token.contains("class")?2:0);

			if (!StringUtil.isEmpty(token) ) {
				// Escaped %% pairs are taken off percentCount: "100%%" drops from 2 to 0 through
				// the end test, and "a%%b" from 2 to 0 because split gives two pieces.
				if (token.lastIndexOf(percentToken+percentToken)==token.length()-2)       percentCount-=2;
				else if (token.lastIndexOf(percentToken+percentToken)==0) percentCount-=2;	
				String[] ingnoreList= token.split(percentToken+percentToken);
				if ( ingnoreList!=null && ingnoreList.length>1) percentCount-=((ingnoreList.length-1)*2);
			}
			
			// Marks a token that packs several formatters, such as "%s/%d", where both counts are
			// 2.
			if(formatterCount>1 && percentCount>1 && formatterCount==percentCount) moreString=true;
			
			// A lone % or %% is not a formatter.
			if( token.equalsIgnoreCase(percentToken+percentToken)||  token.equalsIgnoreCase( percentToken)) {}
			else {
			   	// A token adds one if it holds %s, %d or %f, or holds a % together with any s, d
			   	// or f.
			   	if(token.contains (percentStringToken)|| token.contains( percentIntegerToken) || token.contains( percentFloatToken)
			         ||(token.contains( percentToken)&&token.contains( sStringToken))
				       ||(token.contains( percentToken)&&token.contains( dStringToken))
				         ||(token.contains( percentToken)&&token.contains( fStringToken)))  percentStringCount++;               
			  	// For "%s/%d" the token adds 1 above and 2-1 more here, giving 2 in all.
			  	if (moreString) percentStringCount=percentStringCount+percentCount-1;
			 }	
		}		

		remainder.trim();

		// Only the first whitespace-separated word is read as the argument count.
		String[] toks = remainder.split("\\s+");
		try {   if(toks[0].equals("")) return false;
		int nbrArgs = Integer.parseInt( toks[0]);
		if(percentStringCount==nbrArgs) return true;
		return false;
		}catch (NumberFormatException nfe) {return false;}
	}


	/**
	 * Splits a quoted line into its text and what follows, then validates the argument count and
	 * arguments; type 0 marks the first quote of an entry and has its formatters counted, while
	 * type 2 marks a follow-on quote, which is not counted.
	 */
	private int readQuotedStringAndArguments( String trimedLine, int type) throws IOException {
		int startQuoteIndex = trimedLine.indexOf('"');
		// Searching from index 1 finds the closing quote, because the text starts with its opening
		// quote at index 0 at every call here.
		int endQuoteIndex = trimedLine.indexOf('"',1);

		// if two quotes on the line
		if( startQuoteIndex == endQuoteIndex	
			|| startQuoteIndex == -1
			|| endQuoteIndex == -1) {
			// The closing quote must be on the same line as the opening one.
			return TOKEN_BAD_QUOTES;
		}
		// Keeps the opening quote and drops the closing one.
		String line = trimedLine.substring(startQuoteIndex, endQuoteIndex);// store the quoted string
		String remainder = trimedLine.substring( endQuoteIndex+1).trim();
		// if any thing after the right quote
		if( remainder.length() > 0) {
			if(type==0){ boolean quote=checkQuotePercentString(line,remainder) ;
			      if (!quote) return TOKEN_UNMATCH_ARGUMENT;}
		    return parseArguments(remainder);
		}
		// With nothing after the quote, the argument count must be on the next non-blank line.
		String nextLine = readNextLine();
		if (nextLine==null) return TOKEN_BAD_EOF;
		if(type==0) { boolean quote=checkQuotePercentString(line,nextLine) ;
		      if (!quote) return TOKEN_UNMATCH_ARGUMENT; }
		return parseArguments( nextLine);
	}

	/*
	  nbrArgs = 0
	     ==> TEXT 
	  nbrArgs > 0
	     ==> Proces ARGUMENTS
	 */
	private int parseArguments( String line) throws IOException {
		// The first word must be the argument count; if it is not an integer, the line is accepted
		// as plain text.
		String[] toks = line.split("\\s+");
		try {
			int nbrArgs = Integer.parseInt( toks[0]);
			// Text after the count digits, holding the data arguments or a follow-on quote.
			String remainder = line.substring(String.valueOf(nbrArgs).length()).trim();
		   
			// A zero count followed by more text is only valid when that text is another quoted
			// string, which is then checked in turn.
			if( nbrArgs == 0 && remainder.length() > 0) { // check next quoted string
				if(remainder.startsWith("\"")) 
					return readQuotedStringAndArguments( remainder, 2); 
				else
					return TOKEN_MISMATCHED_ARGS;
			}
		    if( nbrArgs > 0){
		    	// Data arguments are checked for bracket spacing, segment order and tree path
		    	// before they are counted.
		    	int verifyData = checkData(remainder);
		    	if(verifyData!=TOKEN_TEXT) return verifyData;
			    ArrayList<String> argList = getArgumentList(remainder);
			    if(argList==null)  return TOKEN_MALFORMED_ARGUMENT;
			    // Arguments may run onto following lines; each added line is checked the same way
			    // until the count is reached.
			    while( argList.size() < nbrArgs) {
				   String nextLine = readNextLine();
				   if (nextLine==null) return TOKEN_BAD_EOF;
				   verifyData = checkData(nextLine);
				   if(verifyData!=TOKEN_TEXT) return verifyData;
				   ArrayList<String> moreArgs = getArgumentList(nextLine);
				   if(moreArgs==null) return TOKEN_MALFORMED_ARGUMENT;
				   argList.addAll( moreArgs);
			    }
			    // One surplus argument that starts with a quote begins another quoted string built
			    // from the remaining words; any other surplus is an error.
			    if( argList.size() > nbrArgs) {
			    	   String extraArg = argList.get(nbrArgs);
				   // If the next argument is a multiline-text process it 
				   if(extraArg.startsWith("\"")) {
			           String anotherLine = "";
			           for(int x = nbrArgs; x < argList.size(); x++)
					anotherLine = anotherLine + argList.get(x) + " ";
			           anotherLine = anotherLine.trim();
			           return readQuotedStringAndArguments( anotherLine,2);
				   }
				   return TOKEN_MISMATCHED_ARGS;
			    }
		    }
		} catch (NumberFormatException nfe) 
		{}
		// Counts of zero with nothing after them, negative counts and fully matched counts all end
		// here.
		return TOKEN_TEXT;
			}
	
    /**
     * Regexes for the data paths valid in the current section; createAlternatePattern rebuilds it
     * on SUBJECT, MAIN, SUB and GROUP.
     */
    private ArrayList<String> alternateStructures;
	/**
	 * True if the whole argument matches any allowed path, for example S1.D2 inside SUB1.
	 */
	private boolean verifyDataStructure(String data){
	  for (int i=0;i<alternateStructures.size();i++){
		Pattern structurePattern= Pattern.compile(alternateStructures.get(i));
		Matcher structureMatcher= structurePattern.matcher(data);
		boolean verify=structureMatcher.matches();
		if (verify) return true;
	   }
	  return false;    
	}
   
	/**
	 * Each dot-separated segment must be S, D or G followed by digits, and only the last one is D:
	 * S1.G2.D3 passes, while D1.S2 and S1.G2 fail.
	 */
	private boolean verifyDataPosition(String data){
		   Pattern segmentPattern= Pattern.compile("[SDG]"+"([1-9]|[0-9][0-9]*)");
		   Pattern  D_Pattern= Pattern.compile("D"+"([1-9]|[0-9][0-9]*)");
		
	       String [] seg=data.split("\\.");     // get D segment out
		   for (int i=0;i<seg.length;i++){
			
				  Matcher segmentMatch=segmentPattern.matcher(seg[i]);	    		  
				  boolean match=segmentMatch.matches();
				  if(!match)  return false;
				  
				  Matcher segmentDMatch= D_Pattern.matcher(seg[i]);	    		  
				  boolean matchD=segmentDMatch.matches();
				  if (i!=seg.length-1){
					  if (matchD)     return false;
				  } 
				  else 
				     if (!matchD)   return false;
		   }
		  return true;
	}
	
		/**
		 * Runs the data checks in order and returns the first error code found, or TOKEN_TEXT when
		 * every data argument passes.
		 */
		private int checkData(String argtext){
			ArrayList<String> data=new ArrayList<String>();
			
			int result=checkParenthesis(argtext);
			if (result!=TOKEN_TEXT) return result;
		    data=checkDataFormat( argtext); // grab format S,D,G
		    if (data==null) return TOKEN_MALFORMED_ARGUMENT;
			
		    	
			Iterator<String> iterator= data.iterator();
			while (iterator.hasNext()){
				   String st= iterator.next();
			       boolean verify=verifyDataPosition(st);     
				   if (!verify)   return TOKEN_WRONG_ORDER_DATA_ARG; 
			}
		
			iterator= data.iterator(); 
		    while (iterator.hasNext()){
			        boolean verify=verifyDataStructure(iterator.next());
			        if (!verify)  return TOKEN_MISMATCHED_TREE_ARG; 
		    }
		    return TOKEN_TEXT;
		    	
	    }
	 	 
	
	/**
	 * A space just inside any bracket, as in "( D1)" or "[S1 ]", makes the argument malformed.
	 */
	private int checkParenthesis(String argtext){
		  argtext=argtext.trim(); // take out spaces
		  if (argtext.contains(FormatOpenParen+" ")||argtext.contains(" "+FormatCloseParen)||
			      argtext.contains(FormatOpenBracket+" ")||argtext.contains(" "+FormatCloseBracket)||
			      		argtext.contains(FormatOpenCurly+" ")||argtext.contains(" "+FormatCloseCurly))		  
			      return TOKEN_MALFORMED_ARGUMENT;
		  
		  return TOKEN_TEXT;
	}
	
	/**
	 * Gathers every S, G or D data reference from the argument text after removing brackets and
	 * commas, or returns null when a closing bracket comes before its opening one.
	 */
	private ArrayList<String> checkDataFormat(String argtext)  {
		ArrayList<String> data=new ArrayList<String>();
		    String[] args = argtext.split("\\s+");
            for( int k=0; k< args.length; k++) {
			    String argument = args[k];
			    // Peels brackets off one at a time until none remain; a closing bracket before its
			    // opening one makes the argument malformed, and null is returned.
			    while(argument.contains(FormatOpenParen)|| argument.contains(FormatCloseParen)||
			    		argument.contains(FormatOpenBracket)|| argument.contains(FormatCloseBracket)||
			    	      argument.contains(FormatOpenCurly)|| argument.contains(FormatCloseCurly)) {
				   int open  = 0, close = 0;
				   if(argument.contains(FormatOpenParen)|| argument.contains(FormatCloseParen)) {
				       open  = argument.indexOf(FormatOpenParen);
				       close = argument.indexOf(FormatCloseParen);
				   }
				   else if (argument.contains(FormatOpenBracket)|| argument.contains(FormatCloseBracket)) {
				       open  = argument.indexOf(FormatOpenBracket);
				       close = argument.indexOf(FormatCloseBracket);
				   }
				   else if (argument.contains(FormatOpenCurly)|| argument.contains(FormatCloseCurly)) {
				       open  = argument.indexOf(FormatOpenCurly);
				       close = argument.indexOf(FormatCloseCurly);
				   }
				   // For example "x(D1)" gives open 1 and close 4, leaving "D1"; "[S1.D2]" is
				   // handled by the open == 0 case below, leaving "S1.D2".
				   if( open > 0 && close > open ) {
					  argument = argument.substring( open+1, close);
				   }
				   else if( open == 0 && close == 0 ) {
					// open and close at beginning of string
					   continue;
				   }
				   else if( open == -1 && close >= 0 ) {
				       argument = argument.substring( 0, close);
				   }
				   else if( open >= 0 && close == -1 ) {
				     if( open == argument.length()-1 )
				     	argument = ""; // left parenthesis at end of string
				     else
				     { argument = argument.substring( open+1, argument.length());}// take out left parenthesis and text before it
				   }
				   else if( open == 0 && close > 0 ) {
					   argument = argument.substring( open+1, close);
				   }
				   else if( close < open )
					   return null;
				}
			    // A word counts as a data reference when its second character is a digit and it
			    // starts with S, G or D, so "D1,D2" gives two references while "Day" gives none.
			    Pattern number= Pattern.compile("[0-9]");	        
		        String simpleArgument= argument.replace(',',' ');
			    String[]toks= simpleArgument.split("\\s+");
			    for (int i=0;i<toks.length;i++) {
			   	      Matcher match; boolean segmentNumber;
			   	     // Quoted words and one-letter words are skipped.
			   	     if (!toks[i].contains(FormatQuote) && toks[i].length()>1) {
			   		 match=number.matcher(toks[i].substring(1,2));
			   	     segmentNumber=match.matches();
			   	     if (    ( toks[i].startsWith("S")&&segmentNumber) //startSmatchNumber  
			   	    		||( toks[i].startsWith("G")&&segmentNumber)  //startGmatchNumber 
			   	    		|| (toks[i].startsWith("D")&&segmentNumber)  //startDmatchNumber
			   	        )        data.add(toks[i]);
			       }
		      }     
			}
		   return data;
	}
	
// return a list of argument, empty if none, or null if a bracket is not closed
	private ArrayList<String> getArgumentList( String argtext) {

		// Splitting text that starts with a space gives an empty first word, which the empty test
		// below drops.
		ArrayList<String>args = new ArrayList<String>();
		String[] toks = argtext.split("\\s+");

		String argument = "";

		for( int i=0; i< toks.length; i++) {
			argument = "";
			argument = argument + toks[i];
			if(argument.contains(FormatOpenParen)) {
				// Words are glued together without spaces until one closes the bracket, so "(D1,
				// D2) 5" gives "(D1,D2)" and "5".
				while(!argument.contains(FormatCloseParen) && i < toks.length-1) {
					i++;
					argument = argument + toks[i];
				}
				if(!argument.contains(FormatCloseParen))
					return null;
			}
			else if(argument.contains(FormatOpenBracket)) {
				while(!argument.contains(FormatCloseBracket) && i < toks.length-1) {
					i++;
					argument = argument + toks[i];
				}
				if(!argument.contains(FormatCloseBracket))
					return null;
			}
			else if(argument.contains(FormatOpenCurly)) {
				while(!argument.contains(FormatCloseCurly) && i < toks.length-1) {
					i++;
					argument = argument + toks[i];
				}
				if(!argument.contains(FormatCloseCurly))
					return null;
			}
			if(!argument.equals("")) 
				args.add( argument);
		}
		return( args);
	}


/*
 * Read the next vaild line
 * A valid line is that
 *   is not a comment line
 *   is not an empty line
 */
	private String readNextLine() throws IOException {
		// Every line read, skipped or not, advances the reader's line number used in error
		// messages.
		String nextLine = reader.readLine();
		// end of stream before the * terminator - null
		if( nextLine != null ) {
			nextLine = nextLine.trim();
		}
		else {
			return null;
		}

		// only process lines containing text
		while( nextLine.equals("") || nextLine.startsWith(FormatComment)) {
			nextLine = reader.readLine();
			if (nextLine==null)  return null;  // end of stream
			else     	       nextLine = nextLine.trim();
		}// end while()
		return nextLine;
	}
	
	/**
	 * When true, the file name is printed before every error line.
	 */
	boolean printFileName=true;
	File currentFile;
	/**
	 * A line of just "*" ends the file.
	 */
	private static final String FormatEof 			= "*";
	private static final String FormatComment 		= "#";
	private static final String FormatModifier 		= ".";
	private static final String FormatQuote 		= "\"";
	//  keywords (case sensitive)
	private static final String FormatSubject 		= "SUBJECT";
	private static final String FormatMain 			= "MAIN"; 	 
	private static final String FormatEndMain       = "END_MAIN";
	private static final String FormatSub 			= "SUB";
	private static final String FormatEndSub 		= "END_SUB";
	private static final String FormatGroup     	= "GROUP";
	private static final String FormatEndGroup 		= "END_GROUP";
	// data argument format
	private static final String FormatOpenParen 	= "(";
	private static final String FormatCloseParen 	= ")";
	private static final String FormatOpenBracket 	= "[";
	private static final String FormatCloseBracket 	= "]";
	private static final String FormatOpenCurly 	= "{";
	private static final String FormatCloseCurly 	= "}";
	
	/**
	 * Prints to standard output: the file name when printFileName is set, then the current line
	 * number and the message.
	 */
	private void printErrorMessage( String msg) {
			if(printFileName) {
		System.out.printf( "File %s\n", currentFile);
			}
		// The line number is that of the last line read, which for a multi-line token is its last
		// line.
		System.out.printf( "   Line %3d : %s\n", reader.getLineNumber(), msg);
	}

	/**
	 * Checks english_test.msg in the data folder under the JGAME environment variable, printing a
	 * failure note when check() returns false.
	 */
	public static void main(String[] args) {
		JFile gdataDir = new JFile( new String[] {System.getenv( "JGAME"), "data"});
		JFile inFile = new JFile( gdataDir, new String[] {"english_test.msg"});
		System.out.println( "format checker start");
		try {
			MessageFileFormatChecker checker = new MessageFileFormatChecker( inFile);
			if (!checker.check()) {
				System.out.println( "Message file " + inFile.getAbsolutePath() +
					" format check failed!");
			}
		} catch (FileNotFoundException fnf) {
			System.out.println( fnf.getMessage());
		} catch (IOException ioe) {
			System.out.println( ioe.getMessage());
		}
		System.out.println( "format checker end");
	}


}

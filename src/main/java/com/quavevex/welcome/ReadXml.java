/*
 * Checks a version string by reading the first line of a remote text file on a background thread.
 * The thread stores the line in a shared static field, and checkVer waits a fixed two seconds
 * before returning whatever that field holds.
 */
package com.quavevex.welcome;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class ReadXml {
	
	XmlRead rea = new XmlRead();
	/**
	 * Static, so every instance shares it; it stays null until some fetch succeeds.
	 */
	private static String version;
	
	public String checkVer(){
		
		 
	      try
	      { 
	          
	           
	      System.out.println("dbdbdbdbdbwwww="+version);
		  // the fetch runs on its own thread; wait a fixed time for it before returning
		  new Thread(fetchVersion).start(); Thread.sleep(2000); 
		  }
	      catch(InterruptedException e) 
	      {
	          e.printStackTrace();
	      }     
			// Returns null or an earlier value if the fetch is still running or failed.
			return version; 	    
	}

	
	Runnable fetchVersion = new Runnable(){
      
        public void run(){
        	try{
        		URL url = new URL ("http://downloads.example/download/apk.txt");
        		InputStream inp=url.openConnection().getInputStream();
        		BufferedReader br=new BufferedReader(new InputStreamReader(inp));
        		 // Only the first line of the response is kept.
        		 version=br.readLine();
        		 br.close();
        		 
        		System.out.println(version+"and"); 
        	     
        	}
        	catch(IOException e){
        		e.printStackTrace();
        	}
        }
	};
	
}

/*
 * Adapts an IResult to IResultReader, copying a requested range of items into a list clipped at
 * the result's count; the count is always reported as final.
 */
package com.torneno.search.searcher;

import java.util.ArrayList;

public class SimpleResultReader implements IResultReader {
	
	IResult result;
	
	public SimpleResultReader(IResult result){
		this.result = result;
	}
	
	public ArrayList getItems(int start, int count) {
		ArrayList output = new ArrayList(count);
		
		for ( int i = start ; i < start + count && i < result.getCount() ; i++ ){
			output.add(result.getItem(i));
		}
		return output;
	}
	
	public int getCount(){
		return result.getCount();
	}

	public boolean isCountFinal() {
		return true;
	}

	
}

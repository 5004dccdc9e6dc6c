/*
 * Converts Java Sound formats to OpenAL format codes, and reports pending OpenAL and ALC errors
 * through the mod logger. hasErrors uses openALErrorAsString to label whichever error it finds
 * first.
 */
package com.lorsara.moviemaker.api.client.utils;

import com.lorsara.moviemaker.core.MovieMaker;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;

import org.lwjgl.openal.AL10;
import org.lwjgl.openal.ALC10;

public class OpenALUtils
{
	public static short audioFormatAsOpenAl(AudioFormat format) throws IOException
	{
		AudioFormat.Encoding encoding = format.getEncoding();
		final int channels = format.getChannels();
		final int sampleSizeInBits = format.getSampleSizeInBits();
		
		// Signed and unsigned PCM map the same way, by channel count and bit size. For example, 2
		// channels at 16 bits gives AL_FORMAT_STEREO16.
		if(encoding.equals(AudioFormat.Encoding.PCM_UNSIGNED) || encoding.equals(AudioFormat.Encoding.PCM_SIGNED))
		{
			if(channels == 1)
			{
				if(sampleSizeInBits == 8)
				{
					return AL10.AL_FORMAT_MONO8;
				}
				
				if(sampleSizeInBits == 16)
				{
					return AL10.AL_FORMAT_MONO16;
				}
			}
			else if(channels == 2)
			{
				if(sampleSizeInBits == 8)
				{
					return AL10.AL_FORMAT_STEREO8;
				}
				
				if(sampleSizeInBits == 16)
				{
					return AL10.AL_FORMAT_STEREO16;
				}
			}
		}

		// Any other encoding, channel count or bit size ends here, for example 24-bit PCM or 6
		// channels.
		throw new IOException("Invalid audio format: " + format);
	}
	
	public static boolean hasErrors(String method, long device)
	{
		// Both errors are read before either is checked. So one call clears both error states,
		// even though only the first one found is logged.
		final int alcError = ALC10.alcGetError(device);
		final int alError = AL10.alGetError();

		// A device of -1 skips ALC reporting. ALC is checked before AL, and an ALC error returns
		// true without logging any AL error.
		if (device != -1 && alcError != ALC10.ALC_NO_ERROR) 
		{
			MovieMaker.LOGGER.error("ALC error during '{}': '{}' on '{}'", method, openALErrorAsString(alcError, true), device);

			return true;
		}
		
		if (alError != AL10.AL_NO_ERROR)
		{
			MovieMaker.LOGGER.error("AL error during '{}': '{}'", method, openALErrorAsString(alError, false));

			return true;
		}
			
		return false;
	}
	
	public static String openALErrorAsString(int error, boolean isContext)
	{
		// The case labels are the ALC constants. isContext true picks the ALC wording, while false
		// gives the AL wording for the same label.
		return switch(error)
		{
			case ALC10.ALC_INVALID_DEVICE -> "Invalid " + (isContext ? "device" : "id");
			case ALC10.ALC_INVALID_CONTEXT -> "Invalid " + (isContext ? "context" : "enum");
			case ALC10.ALC_INVALID_ENUM -> isContext ? "Illegal enum" : "Invalid parameter parameter value.";
			case ALC10.ALC_INVALID_VALUE -> "Invalid " + (isContext ? "value" : "operation");
			case ALC10.ALC_OUT_OF_MEMORY -> "Unable to allocate memory.";
			default -> "An unrecognized error occurred.";
		};
	}
}
